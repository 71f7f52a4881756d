/*
 * InputBinder subclass that also implements InputPressure and hands its config to the superclass.
 */
package app.core;

public final class DefaultHost extends InputBinder implements InputPressure {
    public DefaultHost(BinderConfig config) {
        super(config);
    }
}
