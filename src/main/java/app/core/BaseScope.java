package app.core;

public abstract class BaseScope {
    /**
     * The function argument is accepted but not kept.
     */
    public BaseScope(Function1 function) {
    }
}
