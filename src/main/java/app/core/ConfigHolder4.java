/*
 * Mutable holder exposing a single public ScrollListener field named config.
 */
package app.core;

public final class ConfigHolder4 {
    public ScrollListener config;
}
