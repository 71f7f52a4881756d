/*
 * Predicate whose test is picked by the kind given at construction. One switch covers a listener
 * class-name check, entry id, attribute and execution checks, a filter-parameter check, Optional
 * presence, and comparisons of a Long or a Map.Entry's Long key against -1.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryFilter;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public final class FilterPredicate2 implements Predicate {

    public final int kind;

    public FilterPredicate2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        boolean matches;
        switch (kind) {
            case 0:
                Listener2 listener2 = (Listener2) obj;
                int storeMode = EntryStore.MODE_OFFLINE;
                // Matches on the end of the canonical class name, so a class named WearExecution
                // in any package ending in .services counts.
                return listener2.getClass().getCanonicalName().endsWith(".services.WearExecution");
            case 1:
                Entry entry = (Entry) obj;
                int storeMode1 = EntryStore.MODE_OFFLINE;
                // Negative ids match; for example -5 passes and 0 does not.
                return entry.getId().longValue() < 0;
            case 2:
                Entry entry2 = (Entry) obj;
                int storeMode2 = EntryStore.MODE_OFFLINE;
                return entry2.getAttribute().getId() != null;
            case 3:
                return EntryFilter.isNotAnyParameter((String) obj);
            case 4:
                return !((Entry) obj).normalExecutionDone;
            case 6:
                return ((Optional) obj).isPresent();
            case 7:
                // Kinds 7 and 10 test the Long key of a map entry; a key of -1 fails, any other
                // key passes.
                if (((Long) ((Map.Entry) obj).getKey()).longValue() != -1) {
                    return true;
                }
                return false;
            case 8:
                // Kinds 8 and 9 apply the same test on a bare Long as the default case, storing
                // the result before returning it.
                matches = ((Long) obj).longValue() != -1;
                break;
            case 9:
                matches = ((Long) obj).longValue() != -1;
                break;
            case 10:
                if (((Long) ((Map.Entry) obj).getKey()).longValue() != -1) {
                    return true;
                }
                return false;
            // Kind 5, negative kinds and any kind above 10 land here and expect a bare Long.
            default:
                if (((Long) obj).longValue() != -1) {
                    return true;
                }
                return false;
        }
        return matches;
    }
}
