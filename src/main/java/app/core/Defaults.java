/*
 * Creates one shared NullableResultFactory over a DefaultProvider when the class is first loaded.
 */
package app.core;

public abstract class Defaults {
  public static final NullableResultFactory defaultSettings;

  static {
    DefaultProvider provider = new DefaultProvider(14);
    defaultSettings = new NullableResultFactory(provider);
  }
}
