package app.core;

/**
 * Both support checks return false unless a subclass overrides them.
 */
public abstract class InputFilter {
    public boolean isSupportedFor(int[] widgetIds) {
        return false;
    }

    public boolean isSupported() {
        return false;
    }
}
