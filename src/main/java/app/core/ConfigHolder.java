/*
 * Exposes one shared ConfigEntry, built with a null argument, as DEFAULT.
 */
package app.core;

public abstract class ConfigHolder {
   public static final ConfigEntry DEFAULT = new ConfigEntry(null);
}
