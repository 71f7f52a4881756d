/*
 * Holds a shared spring spec built when the class loads and a fixed damping threshold of 0.15.
 */
package app.core;

public abstract class SpringDefaults {
  public static final SpringSpec defaultSpring = AnimationSpecFactory.spring(1.0F, 2000.0F, null, 4);
  public static final float dampingThreshold;

  static {
    dampingThreshold = 0.15F;
  }
}
