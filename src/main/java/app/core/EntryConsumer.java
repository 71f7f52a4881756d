/*
 * Consumes Entry objects in a way fixed by the mode given at construction; store and flags must be
 * assigned before accept runs. Mode 0 passes each entry to store.processNewEntry, and any other
 * mode delegates to EntryStore.addIfAttributeExists.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.util.function.Consumer;

public final class EntryConsumer implements Consumer {
    public EntryStore store;
    public boolean[] flags;
    public final int mode;

    public EntryConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                EntryStore store = this.store;
                boolean[] flags = this.flags;
                Entry entry = (Entry) obj;
                int state = EntryStore.STATE;

                store.processNewEntry(entry);
                // The null check keeps entries without an attribute from setting the flag; flags
                // is shared with the caller, so once set, flags[0] stays true.
                if (entry.getAttribute() != null && entry.getAttribute().isNoDB()) {
                    flags[0] = true;
                }
                break;
            }

            default:
                EntryStore.addIfAttributeExists(this.store, this.flags, (Entry) obj);
                break;
        }
    }

}
