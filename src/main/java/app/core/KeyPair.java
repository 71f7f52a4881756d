/*
 * Immutable pair of an EntryClickListener and an EntryAction; the constructor throws
 * NullPointerException if either is null.
 */
package app.core;

public final class KeyPair {
    public final EntryClickListener first;
    public final EntryAction second;

    public KeyPair(EntryAction entryAction, EntryClickListener entryClickListener) {
        entryClickListener.getClass();
        entryAction.getClass();
        this.first = entryClickListener;
        this.second = entryAction;
    }
}
