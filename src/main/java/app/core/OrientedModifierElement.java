/*
 * Element describing an alignment node, holding a direction, an alignment callback and a key. The
 * companion factories pair each direction with an AlignmentCallback of its own kind (22
 * horizontal, 23 vertical, 24 both) and use the alignment as both the callback's state and the
 * key. create builds a new ArrangementLocator from the direction and callback, and update copies
 * the same two values onto an existing node. equals and hashCode use only the direction and the
 * key.
 */
package app.core;

import java.lang.invoke.VarHandle;

final class OrientedModifierElement extends AbstractNodeHolder {
    public static final Companion Companion = new Companion(null);
    public final Direction direction;
    public final Function2 modifier;
    public final Object key;

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {
        }

        /**
         * The fence orders the callback's alignment write before the callback is handed to the
         * element, so a thread that reads the element sees the alignment set.
         */
        public static OrientedModifierElement ofVertical(VerticalAlignment alignment) {
            Direction vertical = Direction.Vertical;
            AlignmentCallback callback = new AlignmentCallback(23);
            callback.alignment = alignment;
            VarHandle.storeStoreFence();
            return new OrientedModifierElement(vertical, callback, alignment);
        }

        public static OrientedModifierElement ofBoth(BoxAlignment alignment) {
            Direction both = Direction.Both;
            AlignmentCallback callback = new AlignmentCallback(24);
            callback.alignment = alignment;
            VarHandle.storeStoreFence();
            return new OrientedModifierElement(both, callback, alignment);
        }

        public static OrientedModifierElement ofHorizontal(HorizontalAlignment alignment) {
            Direction horizontal = Direction.Horizontal;
            AlignmentCallback callback = new AlignmentCallback(22);
            callback.alignment = alignment;
            VarHandle.storeStoreFence();
            return new OrientedModifierElement(horizontal, callback, alignment);
        }
    }

    /**
     * The key decides equality and the hash, so it should identify the callback's behaviour. The
     * factories keep this true by passing the alignment the callback holds.
     */
    public OrientedModifierElement(Direction direction, Function2 modifier, Object key) {
        this.direction = direction;
        this.modifier = modifier;
        this.key = key;
    }

    @Override
    public final NodeBase create() {
        // A fresh node gets the same two values that update later writes.
        ArrangementLocator arrangementLocator = new ArrangementLocator();
        arrangementLocator.direction = this.direction;
        arrangementLocator.alignmentCallback = this.modifier;
        return arrangementLocator;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once. A null or an object of another class is never
        // equal.
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            OrientedModifierElement orientedModifierElement = (OrientedModifierElement) obj;
            // The modifier is not compared: two elements with the same direction and an equal key
            // are equal even if their callback objects differ.
            if (this.direction != orientedModifierElement.direction || !Equality.areEqual(this.key, orientedModifierElement.key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The direction's hash times 31 is passed to HashUtils.combineBoolean with 31 and false,
        // and the key's hash is then added. The key is dereferenced here, so a null key throws
        // NullPointerException.
        int hash = HashUtils.combineBoolean(this.direction.hashCode() * 31, 31, false);
        return this.key.hashCode() + hash;
    }

    @Override
    public final void update(NodeBase node) {
        // The node must be an ArrangementLocator, as produced by create(); it is changed in place
        // rather than replaced.
        ArrangementLocator arrangementLocator = (ArrangementLocator) node;
        arrangementLocator.direction = this.direction;
        arrangementLocator.alignmentCallback = this.modifier;
    }
}
