/*
 * Wraps a packed long that encodes a text unit type. The constants are 1L << 32 and 2L << 32, so
 * the type sits above the low 32 bits. toString maps 0 to "Unspecified", the two constants to "Sp"
 * and "Em", and any other value to "Invalid". Equality and hashing depend only on packedValue.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class TextUnitKind {
    public static final TextUnitCompanion Companion = new TextUnitCompanion(null);
    public static final long SP_TYPE;
    public static final long EM_TYPE;
    public long packedValue;

    static {
        SP_TYPE = 4294967296L;
        EM_TYPE = 8589934592L;
    }

    /**
     * The fence keeps the packedValue store ordered before the instance is handed out.
     */
    public static final TextUnitKind create(long packedValue) {
        TextUnitKind kind = new TextUnitKind();
        kind.packedValue = packedValue;
        VarHandle.storeStoreFence();
        return kind;
    }

    public static final boolean isSameRaw(long value, long reference) {
        return value == reference;
    }

    @Override
    public final boolean equals(Object other) {
        long packedValue = this.packedValue;
        return other instanceof TextUnitKind && packedValue == ((TextUnitKind) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long packedValue = this.packedValue;
        // Compares the full long, so a value with any low bits set is reported as "Invalid".
        if (isSameRaw(packedValue, 0L)) {
            return "Unspecified";
        }
        if (isSameRaw(packedValue, SP_TYPE)) {
            return "Sp";
        }
        if (isSameRaw(packedValue, EM_TYPE)) {
            return "Em";
        }
        return "Invalid";
    }
}
