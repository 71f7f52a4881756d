/*
 * Maps a global item index to an item through the ranges of the item store.
 */
package app.core;

public abstract class ItemProvider {
    public abstract ItemStore getSource();

    /**
     * The index is made local to its range, so index 12 in a range starting at 10 asks the key
     * function for 2; a missing function or null result yields a placeholder holding the global
     * index.
     */
    public final Object getItem(int index) {
        ItemRange range = getSource().rangeOf(index);
        int localIndex = index - range.start;
        Lambda1 key = ((ItemPayload) range.payload).getKey();
        if (key != null) {
            Object local = key.invoke(Integer.valueOf(localIndex));
            if (local != null) {
                return local;
            }
        }
        return new ItemPlaceholder(index);
    }
}
