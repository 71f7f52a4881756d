package app.core;

/** A configuration that reads its values when the {@link Injector} calls {@link #load()}. */
public interface ConfigSource extends Loadable2 {
}
