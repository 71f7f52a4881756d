package app.core;

public final class StateHolder {
    public final TriFunction factory;

    public StateHolder(TriFunction function3) {
        this.factory = function3;
    }
}
