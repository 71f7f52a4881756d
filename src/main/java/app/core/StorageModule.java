package app.core;

/**
 * The storage part of {@link AppModule}.
 */
public final class StorageModule {
}
