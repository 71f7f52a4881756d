/*
 * Holds a CoroutineJob together with a consumed flag that starts false.
 */
package app.core;

public final class LazySource {
    public boolean consumed;
    public final CoroutineJob source;

    public LazySource(CoroutineJob source) {
        this.source = source;
    }
}
