/*
 * Holds a single ConfigSnapshot built from 0, 1 and null as defaults.
 */
package app.core;

public final class ConfigHolder2 {
    public final ConfigSnapshot defaults = new ConfigSnapshot(0, 1, null);
}
