package app.core;

import de.ixvirex.rpdb.shared.models.Entry;

import java.util.Comparator;

/**
 * Newest first: the reverse of {@link Entry#compareTo}, by execution time or else date time.
 */
public final class EntryComparator implements Comparator<Entry> {

    public EntryComparator() {
    }

    public EntryComparator(int kind) {
    }

    @Override
    public final int compare(Entry a, Entry b) {
        return b.compareTo(a);
    }
}
