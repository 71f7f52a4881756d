/*
 * Packs a color into one long: the low 6 bits index a color space and the other bits hold the
 * components. Index 0 stores 8-bit alpha, red, green and blue in bits 56, 48, 40 and 32. Any other
 * index stores red, green and blue as 16-bit half floats at bits 48, 32 and 16, and alpha as a
 * 10-bit value in bits 6 to 15. The static helpers decode components, repack with a new alpha, or
 * convert between spaces through connectors cached by space ids. Instances only box a long so it
 * can be compared and hashed.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class Color2 {
    public static final ColorCompanion Companion = new ColorCompanion(null);
    public static final long Black = MiscUtilsKt.shiftToHigh(4278190080L);
    public static final long White;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;
    /**
     * The packed color long; equals, hashCode and toString all read only this value.
     */
    public long value;

    static {
        MiscUtilsKt.shiftToHigh(4282664004L);
        MiscUtilsKt.shiftToHigh(4287137928L);
        MiscUtilsKt.shiftToHigh(4291611852L);
        White = MiscUtilsKt.shiftToHigh(4294967295L);
        Red = MiscUtilsKt.shiftToHigh(4294901760L);
        MiscUtilsKt.shiftToHigh(4278255360L);
        Blue = MiscUtilsKt.shiftToHigh(4278190335L);
        MiscUtilsKt.shiftToHigh(4294967040L);
        MiscUtilsKt.shiftToHigh(4278255615L);
        MiscUtilsKt.shiftToHigh(4294902015L);
        Transparent = MiscUtilsKt.toColorLongHigh(0);
        float[] data = ColorSpaces.DATA;
        Unspecified = MiscUtilsKt.packColorToLong(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.Unspecified);
    }

    public static final Color2 box(long v) {
        Color2 color2 = new Color2();
        color2.value = v;
        // The fence orders the write of value before the new box is published, so a reader on
        // another thread that gets the box also sees its value.
        VarHandle.storeStoreFence();
        return color2;
    }

    public static final long convert(long colorLong, ColorSpace target) {
        ColorSpace source = getColorSpace(colorLong);
        int sourceId = source.id;
        int targetId = target.id;
        ColorConnector connector;
        // If either id is negative a fresh connector is built and not cached, since a negative id
        // could not form a key.
        if ((sourceId | targetId) < 0) {
            connector = ColorTransforms.createTransform(source, target);
        } else {
            // Connectors are cached per (source, target) id pair
            IntKeyCache cache = ConnectorCache.cache;
            // The target id is shifted past the 6 bits the source id takes, so source 1 and target
            // 2 give key 1 | 128 = 129.
            int key = sourceId | targetId << 6;
            Object cached = cache.get(key);
            if (cached == null) {
                cached = ColorTransforms.createTransform(source, target);
                cache.set(key, cached);
            }
            connector = (ColorConnector) cached;
        }
        return connector.transform(colorLong);
    }

    public static long copyWithAlpha(long colorLong, float alpha) {
        // Red, green and blue are decoded and packed again with the new alpha in the same color
        // space, so only alpha changes up to rounding in the packing.
        return MiscUtilsKt.packColorToLong(getRed(colorLong), getGreen(colorLong), getBlue(colorLong), alpha, getColorSpace(colorLong));
    }

    public static final boolean valuesEqual(long first, long second) {
        return first == second;
    }

    public static final float getAlpha(long colorLong) {
        float component;
        float max;
        // A space index of 0 means 8-bit storage, so 0x80 in bits 56 to 63 gives 128 / 255, about
        // 0.502. Otherwise the 10-bit field is scaled by 1023, so 1023 gives 1.0.
        if ((0x3fL & colorLong) == 0L) {
            component = (float) UnsignedMath.toDouble(colorLong >>> 56 & 0xffL);
            max = 255.0F;
        } else {
            component = (float) UnsignedMath.toDouble(colorLong >>> 6 & 0x3ffL);
            max = 1023.0F;
        }
        return component / max;
    }

    public static final float getBlue(long colorLong) {
        if ((0x3fL & colorLong) == 0L) {
            return (float) UnsignedMath.toDouble(colorLong >>> 32 & 0xffL) / 255.0F;
        }
        // Component stored as a 16-bit half float
        short half = (short) (int) (colorLong >>> 16 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        // A zero exponent with a nonzero mantissa is a subnormal half and is worked out through a
        // float bit pattern minus DENORMAL_BIAS. A zero mantissa leaves a signed zero.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloats.DENORMAL_BIAS;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // Exponent 31 becomes the float's all-ones exponent for infinity or NaN. A nonzero
            // mantissa also sets the quiet-NaN bit.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                // Rebiases a normal exponent into float range, so half 0x3C00 (exponent 15,
                // mantissa 0) becomes exponent 127 and decodes to 1.0.
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final ColorSpace getColorSpace(long colorLong) {
        float[] data = ColorSpaces.DATA;
        // Only the low 6 bits are used, so the index lies in 0 to 63 and SPACES needs an entry for
        // each index a packed color can carry.
        return ColorSpaces.SPACES[(int) (colorLong & 0x3fL)];
    }

    public static final float getGreen(long colorLong) {
        // Uses the same half-float decoding as getBlue but reads bits 32 to 47; the 8-bit path
        // reads bits 40 to 47.
        if ((0x3fL & colorLong) == 0L) {
            return (float) UnsignedMath.toDouble(colorLong >>> 40 & 0xffL) / 255.0F;
        }
        // Component stored as a 16-bit half float
        short half = (short) (int) (colorLong >>> 32 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloats.DENORMAL_BIAS;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final float getRed(long colorLong) {
        // Uses the same decoding as getBlue on the top 16 bits; the 8-bit path reads bits 48 to
        // 55.
        if ((0x3fL & colorLong) == 0L) {
            return (float) UnsignedMath.toDouble(colorLong >>> 48 & 0xffL) / 255.0F;
        }
        // Component stored as a 16-bit half float
        short half = (short) (int) (colorLong >>> 48 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloats.DENORMAL_BIAS;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static String toString(long colorLong) {
        float red = getRed(colorLong);
        float green = getGreen(colorLong);
        float blue = getBlue(colorLong);
        float alpha = getAlpha(colorLong);
        String name = getColorSpace(colorLong).name;
        // Prints decoded float components and the space name, for example Color(1.0, 0.0, 0.0,
        // 1.0, name).
        return "Color(" + red + ", " + green + ", " + blue + ", " + alpha + ", " + name + ")";
    }

    @Override
    public final boolean equals(Object other) {
        long value = this.value;
        // Compares the raw packed longs, so the same visible color stored in two different spaces
        // counts as unequal.
        return other instanceof Color2 && value == ((Color2) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return toString(value);
    }
}
