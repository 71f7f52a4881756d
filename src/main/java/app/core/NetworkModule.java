package app.core;

/**
 * The network part of {@link AppModule}.
 */
public final class NetworkModule {
}
