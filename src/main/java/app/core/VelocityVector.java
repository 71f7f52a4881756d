/*
 * Two-dimensional velocity stored as one long holding the raw bits of two floats, x in the high
 * half and y in the low half. Static helpers unpack, rebuild, add and subtract packed values
 * without allocating, while the wrapper object compares and hashes by that long.
 */
package app.core;

public final class VelocityVector {
   public static final VelocityVectorCompanion Companion = new VelocityVectorCompanion(null);
   // x in the upper 32 bits, y in the lower 32 bits
   public long packedValue;

   public static final VelocityVector of(long packedValue) {
      VelocityVector vector = new VelocityVector();
      vector.packedValue = packedValue;
      return vector;
   }

   // a set bit 0 / bit 1 in mask keeps the x / y already stored in packedValue
   public static long copyWith(float x, float y, long packedValue, int mask) {
      // Example: mask 1 keeps the stored x and takes the new y, and mask 3 returns the stored pair
      // unchanged.
      float newX = (mask & 0x1) != 0 ? Float.intBitsToFloat((int) (packedValue >> 32)) : x;
      float newY = (mask & 0x2) != 0 ? Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL)) : y;

      // Masking with 0xFFFFFFFFL keeps a negative y's sign-extended bits from overwriting x in the
      // upper half.
      return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xFFFFFFFFL;
   }

   public static final float getX(long packedValue) {
      // The shift brings x's bits down, and the int cast drops everything above them.
      return Float.intBitsToFloat((int) (packedValue >> 32));
   }

   public static final float getY(long packedValue) {
      return Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
   }

   public static final long minus(long lhs, long rhs) {
      // Works on each component separately, e.g. (5, 3) minus (2, 1) packs (3, 2).
      float x = Float.intBitsToFloat((int) (lhs >> 32)) - Float.intBitsToFloat((int) (rhs >> 32));
      float y = Float.intBitsToFloat((int) (lhs & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (rhs & 0xFFFFFFFFL));

      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
   }

   public static final long plus(long lhs, long rhs) {
      float x = Float.intBitsToFloat((int) (lhs >> 32)) + Float.intBitsToFloat((int) (rhs >> 32));
      float y = Float.intBitsToFloat((int) (lhs & 0xFFFFFFFFL)) + Float.intBitsToFloat((int) (rhs & 0xFFFFFFFFL));

      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
   }

   public static String toDisplayString(long packedValue) {
      // Example output: (1.5, -2.0) px/sec.
      return "(" + getX(packedValue) + ", " + getY(packedValue) + ") px/sec";
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final boolean equals(Object var1) {
      // Equality compares raw bits, so 0.0 and -0.0 differ, while NaNs with identical bits are
      // equal.
      return var1 instanceof VelocityVector ? this.packedValue == ((VelocityVector) var1).packedValue : false;
   }

   @Override
   public final String toString() {
      return toDisplayString(this.packedValue);
   }
}
