package app.core;

import kotlin.sequences.Sequence;
import java.util.Iterator;

/** A sequence that iterates over the wrapped iterable. */
public final class IterableWrapper implements Sequence {
    public final Iterable source;

    public IterableWrapper(Iterable source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source.iterator();
    }
}
