/*
 * Predicate that matches Entry objects whose id equals entryId. The long is boxed before equals is
 * called, so only a Long id can match.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.util.function.Predicate;

final public class EntryIdFilter2 implements Predicate {
    public long entryId;

    @Override
    public final boolean test(Object obj) {
        Entry entry = (Entry) obj;
        int version = EntryStore.version;
        return entry.getId().equals(entryId);
    }
}
