/*
 * List adapter over either an ObjectArrayMap or an ArrayStore, chosen by kind; getItem and
 * removeItem dispatch on kind to the matching source.
 */
package app.core;

public final class WrappedListView extends BaseListAdapter {
    public final Object source;
    // 0: keys of the map, 1: values of the map, 2: items of the array store
    public final int kind;

    public WrappedListView(ObjectArrayMap objectArrayMap, int arg) {
        // The item count handed to the base is the map's size at construction.
        super(objectArrayMap.size);
        this.kind = arg;
        switch(arg) {
            case 0: {
                this.source = objectArrayMap;
                break;
            }
            default: {
                this.source = objectArrayMap;
            }
        }
    }

    @Override
    public final Object getItem(int index) {
        switch(this.kind) {
            case 0: {
                return ((ObjectArrayMap)this.source).getKey(index);
            }
            case 1: {
                return ((ObjectArrayMap)this.source).getValue(index);
            }
            default: {
                return ((ArrayStore)this.source).items[index];
            }
        }
    }

    @Override
    public final void removeItem(int index) {
        switch(this.kind) {
            // Kinds 0 and 1 both remove the whole map entry at that index, so removing a key also
            // drops its value and vice versa.
            case 0: {
                ((ObjectArrayMap)this.source).removeAt(index);
                break;
            }
            case 1: {
                ((ObjectArrayMap)this.source).removeAt(index);
                break;
            }
            default: {
                ((ArrayStore) this.source).removeAt(index);
            }
        }
    }

    public WrappedListView(ArrayStore arrayStore) {
        super(arrayStore.size);
        // This constructor always sets kind 2, so getItem reads items directly from the store's
        // array.
        this.kind = 2;
        this.source = arrayStore;
    }
}
