/*
 * Predicate over entries whose meaning is set by kind. Kind 0 accepts a Long id that the
 * executor's entry store can find. Any other kind accepts an Entry whose id is not yet in the
 * executor's executed set.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Entry;

import java.util.function.Predicate;

public final class EntryIdFilter implements Predicate {

    /**
     * Must be assigned before test is called, since both branches dereference it.
     */
    public EntryExecutor executor;
    public final int kind;

    public EntryIdFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {

        int kind = this.kind;
        boolean result = false;

        EntryExecutor parentStore = this.executor;

        switch (kind) {

            case 0: {

                if (parentStore.entryStore.findEntry((Long) item) != null)
                    result = true;
                break;
            }
            default: {

                if (!parentStore.entriesExecuted.contains(((Entry) item).getId()))
                    result = true;
                break;
            }
        }

        return result;
    }
}
