package app.core;

public final class UnconfinedScope implements CoroutineScopeRef {
    public static final UnconfinedScope INSTANCE = new UnconfinedScope();

    @Override
    public final CoroutineContextRef getCoroutineContext() {
        return EmptyContext2.INSTANCE;
    }
}
