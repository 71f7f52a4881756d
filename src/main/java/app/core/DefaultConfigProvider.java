/*
 * Singleton provider that ignores the requested position and returns the one shared SpringConfig
 * for every call.
 */
package app.core;

public final class DefaultConfigProvider implements SpecProvider {

    public static final SpringConfig DEFAULT_SPEC = new SpringConfig(1.0F,1500.0F, 0.0F, 4, null);

    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    @Override
    public AnimationConfig get(int bytePosition) {
        return DEFAULT_SPEC;
    }
}
