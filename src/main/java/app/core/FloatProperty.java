/*
 * Pairs a DynamicFloatProto with an optional OnClickHandler, and of leaves the handler null.
 */
package app.core;

public final class FloatProperty {
    public final DynamicFloatProto value;
    public final OnClickHandler dynamicValue;

    public FloatProperty(DynamicFloatProto dynamicFloatProto, OnClickHandler onClickHandler) {
        this.value = dynamicFloatProto;
        this.dynamicValue = onClickHandler;
    }

    public static FloatProperty of(DynamicFloatProto dynamicFloatProto) {
        return new FloatProperty(dynamicFloatProto, null);
    }

    @Override
    public final String toString() {
        // Prints the proto's value, then its dynamic value in debug form or null when absent. The
        // dynamicValue part comes from the proto, not the handler field. value must be non-null
        // here.
        StringBuilder sb = new StringBuilder("FloatProp{value=");
        DynamicFloatProto dynamicFloatProto = this.value;
        sb.append(dynamicFloatProto.getValue());
        sb.append(", dynamicValue=");
        sb.append(dynamicFloatProto.hasDynamicValue() ? SharedUtils.toDebugString(dynamicFloatProto.getDynamicValue()) : null);
        sb.append("}");
        return sb.toString();
    }
}
