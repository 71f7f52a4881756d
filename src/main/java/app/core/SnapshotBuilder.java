/*
 * Builds a KeyedItems snapshot from the source registry's items. Each item is registered in a
 * KeyIndexMap, sized to the item count, under a key derived from its id and tag.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class SnapshotBuilder implements ActionType {
    public ItemRegistry source;

    @Override
	public final Object invoke() {
        final ItemRegistry source = this.source;
        final ArrayList items = source.items;
        final KeyIndexMap indexMap = new KeyIndexMap(items.size());
        int i = 0;
        for (int size = items.size(); i < size; ++i) {
            final KeyedItem item = (KeyedItem) items.get(i);
            Object key;
            // Untagged items use the boxed id as their key; tagged ones pair the id and tag in a
            // CompositeKey.
            if (item.tag == null) {
                key = Integer.valueOf(item.id);
            }
            else {
                key = new CompositeKey(Integer.valueOf(item.id), item.tag);
            }
            KeyedItems.register(indexMap, key, item);
        }
        final KeyedItems keyedItems = new KeyedItems();
        keyedItems.entries = indexMap;
        // The fence orders the entries store before keyedItems is returned.
        VarHandle.storeStoreFence();
        return keyedItems;
    }
}
