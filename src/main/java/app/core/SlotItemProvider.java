/*
 * Lazy-list item provider that combines interval content with a key slot table. Count, content
 * type and default keys come from the intervals. Keys and indices are resolved through the slot
 * table first. item composes each entry wrapped as a pinnable item, using the layout's pinned
 * list. Equality and hashing look only at itemProvider.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class SlotItemProvider implements LazyItemProvider {

    public IntervalContent itemProvider;
    public ItemKeyProvider keyProvider;
    public StateCollector slotTable;
    public MeasurePolicyHelper layout;

    @Override
    public final int getItemCount() {
        return this.itemProvider.getIntervals().size;
    }

    @Override
    public final void item(final int n, final Object o, final ComposableOwner composableOwner, final int n2) {
        final ComposerImpl composer = (ComposerImpl)composableOwner;
        composer.d0(-462424778);
        int n3;
        // Builds the changed mask: the index takes slot 0, the key slot 1 and this slot 2, each
        // coded 4 when changed and 2 when unchanged.
        if (composer.b(n)) {
            n3 = 4;
        } else {
            n3 = 2;
        }
        final int n4 = n3 | n2 | (composer.e(o) ? 32 : 16) | (composer.n(this) ? 256 : 128);
        // Masking with 0x93 and testing for 0x92 means the body runs unless all three slots report
        // unchanged and bit 0 is clear.
        if (composer.U(n4 & 0x1, (n4 & 0x93) != 0x92)) {
            final ComposeKey composeKey = ComposableCache.STANDARD_ALPHABET;
            final PinnedItemList pinnedItems = this.layout.pinnedItems;
            final IndexedContentLambda content = new IndexedContentLambda(2);
            content.owner = this;
            content.index = n;
            VarHandle.storeStoreFence();
            // Reorders slots for pinnableItem(o, n, …): n4 >> 3 moves the key's slot into slot 0,
            // and n4 << 3 moves the index's slot into slot 1. 0xC00 fills slot 3 for the lambda.
            ParcelWriter.pinnableItem(o, n, pinnedItems, CoroutineLauncher.composableLambda(-824725566, content, composer), composer, (n4 >> 3 & 0xE) | 0xC00 | (n4 << 3 & 0x70));
        } else {
            composer.X();
        }
        final RestartScope y = composer.y();
        // Stores index and key so recomposition can call item again with the same arguments.
        if (y != null) {
            final RestartLambda restart = new RestartLambda(10);
            restart.owner = this;
            restart.index = n;
            restart.key = o;
            VarHandle.storeStoreFence();
            y.block = restart;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SlotItemProvider)) {
            return false;
        }
        // keyProvider, slotTable and layout are ignored, so two providers over the same content
        // compare equal.
        return ComposeUtils.areEqual(this.itemProvider, ((SlotItemProvider)o).itemProvider);
    }

    @Override
    public final int hashCode() {
        return this.itemProvider.hashCode();
    }

    @Override
    public final Object getKey(int i) {
        final StateCollector slotTable = this.slotTable;
        Object[] keys = slotTable.keys;
        // Slot-table keys are stored from an offset. For example, with offset 5, index 7 reads
        // keys[2]. An index outside the array, or a null entry, falls back to the interval default
        // key.
        final int slot = i - slotTable.offset;
        Object o;
        if (slot >= 0 && slot < keys.length) {
            o = keys[slot];
        }
        else {
            o = null;
        }
        if (o == null) {
            return this.itemProvider.defaultKey(i);
        }
        return o;
    }

    @Override
    public final Object getContentType(final int n) {
        final ItemRange range = this.itemProvider.intervalList.get(n);
        // The type function receives the index local to its interval. For example, an interval
        // starting at 10 maps n = 12 to 2.
        return ((ItemPayload)range.value).getType().invoke(n - range.startIndex);
    }

    @Override
    public final int getIndex(final Object o) {
        return this.slotTable.indexOf(o);
    }
}
