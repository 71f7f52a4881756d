/*
 * Builds color animation objects from a packed long color. Both methods look up a value converter
 * for the color's color space and box the color. One passes these to a new ColorAnimatable; the
 * other passes them to a state animation.
 */
package app.core;

public abstract class ColorAnimationKt {
  static {
    AnimationSpecs.spring(0.0F, 0.0F, null, 7);
  }

  public static final ColorAnimatable createIconParams(final long n) {
    return new ColorAnimatable(Color2.box(n), (ValueConverter) ColorConverters.converterFactory.invoke(Color2.getColorSpace(n)), null, null, 12, null);
  }
  public static final AnimatedState animatedIconColor(final long n, final AnimSpec spec, final ComposableOwner composer, final int n2, final int n3) {
    // Bit value 4 of n3 picks the label: set gives "ColorAnimation", clear gives "Icon color".
    final String label = (n3 & 4) != 0 ? "ColorAnimation" : "Icon color";
    final ComposerCompanion companion = ComposerSupport.Companion;
    final ColorSpaceRef colorSpace = Color2.getColorSpace(n);
    final ComposerState state = (ComposerState) composer;
    final boolean changed = state.changed(colorSpace);
    Object remembered = state.rememberedValue();
    // The converter is rebuilt and remembered only when the color space changed or nothing is
    // stored yet; otherwise the stored converter is reused.
    if (changed || remembered == RememberSlots.EMPTY) {
      remembered = (ValueConverter) ColorConverters.converterFactory.invoke(Color2.getColorSpace(n));
      state.updateRememberedValue(remembered);
    }
    final ValueConverter converter = (ValueConverter) remembered;
    final Color2 color = Color2.box(n);
    final int shifted = n2 << 6;
    // The flags repack bits of n2: bits 1 to 3 stay in place, bits 4 to 6 move up three places,
    // and bits 7 to 12 move up six places.
    return AnimateAsState.animateValue(color, converter, spec, null, label, state, n2 & 0xe | n2 << 3 & 0x380 | 0xe000 & shifted | shifted & 0x70000, 8);
  }
}
