package app.core;

public interface Defaults4 {
    /**
     * The shared DefaultsHolder.INSTANCE is exposed as the interface constant DEFAULT.
     */
    DefaultsHolder DEFAULT = DefaultsHolder.INSTANCE;
}
