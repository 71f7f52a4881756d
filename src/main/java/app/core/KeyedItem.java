package app.core;

public interface KeyedItem extends CoroutineContextRef {
    ContextKey getKey();
}
