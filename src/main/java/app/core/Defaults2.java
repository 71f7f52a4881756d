/*
 * Holds a singleton, plus one shared ConfigSet built once at class load around a ComposableBlock.
 */
package app.core;

public final class Defaults2
{
    public static final ConfigSet DEFAULT_SPEC;
    public static final Defaults2 INSTANCE;
    
    static {
        INSTANCE = new Defaults2();
        final ComposableBlock block = new ComposableBlock(17);
        DEFAULT_SPEC = new ConfigSet(-442176098, false, block);
    }
}
