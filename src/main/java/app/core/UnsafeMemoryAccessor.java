/*
 * Reads and writes primitive values at raw offsets inside objects through Unsafe-backed helpers.
 * Byte-sized values go through UnsafeUtil, which uses aligned or unaligned helpers depending on
 * UnsafeUtil.ALIGNED. Doubles and floats are converted to and from their long and int bit patterns
 * and passed to the inherited getLong, getInt, putLong and putInt. Getters take the offset first
 * and the object second, while setters take the object first. Each method switches on mode, and
 * both of its branches run the same code.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

  /**
   * Set at construction; selects a switch branch in each accessor.
   */
  public final int mode;

  public UnsafeMemoryAccessor(Unsafe unsafe, int mode) {
    super(unsafe);
    this.mode = mode;
  }

  @Override
  public final boolean getBoolean(long offset, Object object) {
    switch (mode) {
      case 0:
        // Any nonzero byte reads as true, so a stored 2 also gives true.
        return UnsafeUtil.ALIGNED
            ? (UnsafeUtil.getByteAligned(offset, object) != 0)
            : (UnsafeUtil.getByteUnaligned(offset, object) != 0);
      default:
        return UnsafeUtil.ALIGNED
            ? (UnsafeUtil.getByteAligned(offset, object) != 0)
            : (UnsafeUtil.getByteUnaligned(offset, object) != 0);
    }
  }

  @Override
  public final byte getByte(long offset, Object object) {
    switch (mode) {
      case 0:
        return UnsafeUtil.ALIGNED
            ? UnsafeUtil.getByteAligned(offset, object)
            : UnsafeUtil.getByteUnaligned(offset, object);
      default:
        return UnsafeUtil.ALIGNED
            ? UnsafeUtil.getByteAligned(offset, object)
            : UnsafeUtil.getByteUnaligned(offset, object);
    }
  }

  @Override
  public final double getDouble(long offset, Object object) {
    switch (mode) {
      case 0:
        // Reinterprets the eight bytes as IEEE 754 bits; for example, the long 0x3FF0000000000000
        // reads as 1.0.
        return Double.longBitsToDouble(getLong(offset, object));
      default:
        return Double.longBitsToDouble(getLong(offset, object));
    }
  }

  @Override
  public final float getFloat(long offset, Object object) {
    switch (mode) {
      case 0:
        // Reinterprets the four bytes as IEEE 754 bits; for example, the int 0x3F800000 reads as
        // 1.0f.
        return Float.intBitsToFloat(getInt(offset, object));
      default:
        return Float.intBitsToFloat(getInt(offset, object));
    }
  }

  @Override
  public final void putBoolean(Object object, long offset, boolean value) {
    switch (mode) {
      case 0:
        if (UnsafeUtil.ALIGNED) {
          // true is stored as byte 1 and false as 0, which matches the nonzero test in getBoolean.
          UnsafeUtil.putByteAligned(object, offset, value ? (byte) 1 : (byte) 0);
        } else {
          UnsafeUtil.putByteUnaligned(object, offset, value ? (byte) 1 : (byte) 0);
        }
        return;
      default:
        if (UnsafeUtil.ALIGNED) {
          UnsafeUtil.putByteAligned(object, offset, value ? (byte) 1 : (byte) 0);
        } else {
          UnsafeUtil.putByteUnaligned(object, offset, value ? (byte) 1 : (byte) 0);
        }
        return;
    }
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
    switch (mode) {
      case 0:
        if (UnsafeUtil.ALIGNED) {
          UnsafeUtil.putByteAligned(target, offset, value);
        } else {
          UnsafeUtil.putByteUnaligned(target, offset, value);
        }
        return;
      default:
        if (UnsafeUtil.ALIGNED) {
          UnsafeUtil.putByteAligned(target, offset, value);
        } else {
          UnsafeUtil.putByteUnaligned(target, offset, value);
        }
        return;
    }
  }

  @Override
  public final void putDouble(Object target, long offset, double value) {
    switch (mode) {
      case 0:
        // doubleToLongBits collapses every NaN to one canonical pattern, so NaN payloads are not
        // preserved.
        putLong(target, offset, Double.doubleToLongBits(value));
        return;
      default:
        putLong(target, offset, Double.doubleToLongBits(value));
        return;
    }
  }

  @Override
  public final void putFloat(Object target, long offset, float value) {
    switch (mode) {
      case 0:
        // floatToIntBits likewise collapses every NaN to a single pattern.
        putInt(target, offset, Float.floatToIntBits(value));
        return;
      default:
        putInt(target, offset, Float.floatToIntBits(value));
        return;
    }
  }

  @Override
  public final boolean supportsFastCopy() {
    // Reports no fast-copy support, whatever the mode.
    switch (mode) {
      case 0:
        return false;
      default:
        return false;
    }
  }
}
