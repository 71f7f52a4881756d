package app.core;

public interface Defaults4 {
    /**
     * The shared DefaultsHolder, LineHeightMode's companion, is exposed as the interface constant DEFAULT.
     */
    DefaultsHolder DEFAULT = LineHeightMode.Companion;
}
