/*
 * Computes a float by packing two floats into one long, passing it with the progression to
 * step.positionOf, and reading the result back as a float.
 */
package app.core;

public final class RawFloatFunction extends FloatFunctionBase {
  
  public static final Companion companion = new Companion((ConstructorMarker)null);
  
  public RawFloatFunction() {
    super((PairFunction)null, (ConstructorMarker)null);
  }

  public RawFloatFunction(final PairFunction function, final ConstructorMarker marker) {
    super(function, null);
  }
  
  /**
   * If the high 32 bits of getPackedSize hold 200, the high float is 100.0 and the low float is
   * constant unchanged.
   */
  @Override
  public final float calculate(final float constant, final TimelineSource progression, final TimelineSource step) {
    // Packs half of the source width (high bits) with the given value (low bits).
    long packed = (long) Float.floatToRawIntBits((int) (progression.getPackedSize() >> 32) / 2.0F) << 32
        | Float.floatToRawIntBits(constant) & 0xffffffffL;
    PackedOffsetCompanion offsetCompanion = PackedOffset.companion;
    // Only the low 32 bits of the returned long are kept, and they are reinterpreted as a float.
    return Float.intBitsToFloat((int) (step.positionOf(progression, packed) & 0xffffffffL));
  }
  
  public static final class Companion {
    public Companion(ConstructorMarker marker) {}
  }
}
