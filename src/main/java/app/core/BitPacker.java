/*
 * Packs four 15-bit values and a flag into one long, and reads each value back by index.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BitPacker {
    public BitPacker(DefaultConstructorMarker defaultArgsMarker) {
    }

    // Reads one of the four 15-bit fields stored by pack.
    public static final int extract(BitPacker packer, long j, int i) {
        packer.getClass();
        return ((int) (j >> (i * 15))) & 32767;
    }

    public static long pack(boolean z, int i, int i2, int i3, int i4) {
        // i fills bits 0–14, i2 bits 15–29, i3 bits 30–44, i4 bits 45–59 and z the sign bit;
        // inputs are cut to 15 bits, so 32768 packs as 0.
        return ((long) (i2 & 32767) << 15) | (i & 32767) | ((long) (i3 & 32767) << 30) | ((long) (i4 & 32767) << 45)
                | (z ? Long.MIN_VALUE : 0L);
    }
}
