/*
 * Mirrors one float between this holder and a FloatValueNode: getNode builds a new node carrying
 * value, while setNode copies value into an existing node.
 */
package app.core;

final class FloatVectorConverter extends AbstractNodeHolder {

    public float value;

    public FloatVectorConverter() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatVectorConverter)) {
            return false;
        }
        ConstructorMarker constructorMarker = MarkerDefaults.MARKER;
        return EasingDefaults.areEqual(this.value, ((FloatVectorConverter) obj).value);
    }

    @Override
    public final NodeLink getNode() {
        float f = this.value;
        FloatValueNode node = new FloatValueNode();
        node.x = f;
        return node;
    }

    @Override
    public final void setNode(NodeLink node) {
        // The cast throws ClassCastException for any other NodeLink type.
        FloatValueNode valueNode = (FloatValueNode) node;
        valueNode.x = this.value;
    }

    @Override
    public final int hashCode() {
        float f = this.value;
        ConstructorMarker constructorMarker = MarkerDefaults.MARKER;
        EasingDefaultsCompanion companion = EasingDefaults.COMPANION;
        // The hash depends only on value, through Float.hashCode.
        return Float.hashCode(f);
    }
}
