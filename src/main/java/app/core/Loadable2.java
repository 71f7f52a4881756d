package app.core;

/**
 * Hooks the {@link Injector} calls once an object's fields are injected, in this order.
 */
public interface Loadable2 {
    default void initLogger() {
    }

    default void load() {
    }

    default void initialize() {
    }
}
