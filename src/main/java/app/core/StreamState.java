/*
 * Mutable progress record for one StreamReader, holding an index, a length, a payload and flags.
 */
package app.core;

public final class StreamState {
    public int index;
    public long length;
    public Object payload;
    public int flags;
    public final StreamReader reader;

    public StreamState(StreamReader reader) {
        this.reader = reader;
    }
}
