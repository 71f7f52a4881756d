/*
 * Shared animation defaults, built once when the class loads: a tween spec with a cubic-bezier
 * easing from the factory, and three fixed float values.
 */
package app.core;

public abstract class AnimationDefaults {
  public static final TweenSpec defaultSpec = AnimationSpecFactory.tween(500, 2, new CubicBezierEasing(0.0F, 0.0F, 0.0F, 1.0F));
  public static final float defaultLimit;
  public static final float defaultSpacing;
  public static final float defaultAlpha;

  static {
    Easing companion = EasingDefaults.COMPANION;
    defaultLimit = 50.0F;
    defaultSpacing = 3.0F;
    defaultAlpha = DimensionDefaults.BASE;
  }
}
