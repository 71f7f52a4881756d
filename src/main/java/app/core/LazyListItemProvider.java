/*
 * Adapts a lazy list's layout snapshot to the ScrollableLayoutInfo queries used for scrolling and
 * measuring. Every query reads layoutInfo through getLayoutInfo, which throws if it was never set.
 * The item count comes from countProvider on each call. Composed items form one sequence:
 * itemsBefore, then visibleItems, then itemsAfter. measureItem delegates to state, which must also
 * be set.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class LazyListItemProvider implements ScrollableLayoutInfo {
    public ActionType countProvider;
    public LayoutSnapshot layoutInfo;
    public LazyLayoutState state;

    @Override
    public final boolean hasVisibleItems() {
        return !getLayoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return ((Number) this.countProvider.invoke()).intValue();
    }

    @Override
    public final int getFirstItemOffset() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        // This is the first visible item's offset from the viewport start, and only a negative
        // value counts, meaning the item is partly scrolled out. An offset of -20 with viewport
        // start 0 gives 20, while an offset of 5 gives 0.
        int i = ((VisibleItem) CollectionUtils.first(getLayoutInfo().visibleItems)).offset + (-getLayoutInfo().viewportStartOffset);
        return Math.abs(i <= 0 ? i : 0);
    }

    @Override
    public final int getItemSize(int i) {
        // All items share one size, so the index is ignored.
        return getLayoutInfo().itemSize;
    }

    @Override
    public final int getComposedItemCount() {
        // Counts every item the snapshot holds, whether visible or composed outside the viewport.
        return getLayoutInfo().itemsAfter.size() + getLayoutInfo().visibleItems.size() + getLayoutInfo().itemsBefore.size();
    }

    @Override
    public final int getViewportSize() {
        return ComposeImageHelper.viewportSize(getLayoutInfo());
    }

    @Override
    public final int getLineIndex(int position) {
        // Each item occupies its own line, so a position maps to itself.
        return position;
    }

    @Override
    public final ConstraintCallback getDensity() {
        return getLayoutInfo().density;
    }

    @Override
    public final int getLastIndexInRange() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return -1;
        }
        // Long arithmetic avoids int overflow. The range extends past the last visible item by
        // beyondBoundsCount and is capped at the final item: with last visible 8, a count of 2 and
        // 10 items, the result is 9.
        long j = (long) ((VisibleItem) CollectionUtils.last(getLayoutInfo().visibleItems)).index + getLayoutInfo().beyondBoundsCount;
        long j2 = getItemCount() - 1L;
        if (j > j2) {
            j = j2;
        }
        return (int) j;
    }

    @Override
    public final int getFirstIndexInRange() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return -1;
        }
        // Mirrors the last-index calculation but is floored at 0: first visible 1 with a count of
        // 2 gives 0.
        long v = (long) ((VisibleItem) CollectionUtils.first(getLayoutInfo().visibleItems)).index - getLayoutInfo().beyondBoundsCount;
        return (int) (v < 0 ? 0 : v);
    }

    @Override
    public final int getLastIndex() {
        // -1 signals an empty layout; otherwise the result is the last item overall, not the last
        // visible one.
        return getLayoutInfo().visibleItems.isEmpty() ? -1 : getItemCount() - 1;
    }

    @Override
    public final int getEndOffset() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        // Distance between the last item's far edge (offset plus size plus spacing) and the
        // viewport end. Offset 300, size 100, spacing 10 and end 400 give 10.
        return Math.abs((((VisibleItem) CollectionUtils.last(getLayoutInfo().visibleItems)).offset + getLayoutInfo().itemSize + getLayoutInfo().itemSpacing) - getLayoutInfo().viewportEndOffset);
    }

    @Override
    public final List measureItem(int position, Function2 callback) {
        long v = getLayoutInfo().constraints;
        LazyLayoutState state = this.state;
        if (state == null) {
            ComposeUtils.throwUninitialized("state");
            throw null;
        }
        // Code 26 wraps callback with this provider as its owner; the fence publishes both fields
        // before measuring starts.
        DispatchFunction wrapper = new DispatchFunction(26);
        wrapper.callback = callback;
        wrapper.owner = this;
        VarHandle.storeStoreFence();
        return CoroutineLauncher.asList(state.measure(position, v, true, wrapper));
    }

    @Override
    public final Object getKey(int index) {
        int size = getLayoutInfo().itemsBefore.size();
        int size2 = getLayoutInfo().visibleItems.size();
        // index is a position in the combined sequence. With 2 items before and 3 visible, index 3
        // reads visibleItems[1] and index 6 reads itemsAfter[1].
        if (index < size) {
            return ((VisibleItem) getLayoutInfo().itemsBefore.get(index)).key;
        }
        if (index >= size && index < size + size2) {
            return ((VisibleItem) getLayoutInfo().visibleItems.get(index - size)).key;
        }
        return index >= size + size2 ? ((VisibleItem) getLayoutInfo().itemsAfter.get(index - size - size2)).key : ScrollableLayoutDefaults.MISSING_KEY;
    }

    @Override
    public final int getIndex(int index) {
        int size = getLayoutInfo().itemsBefore.size();
        int size2 = getLayoutInfo().visibleItems.size();
        if (index < size) {
            return ((VisibleItem) getLayoutInfo().itemsBefore.get(index)).index;
        }
        if (index >= size && index < size + size2) {
            return ((VisibleItem) getLayoutInfo().visibleItems.get(index - size)).index;
        }
        // An index past the end of all three lists makes itemsAfter.get throw.
        return index >= size + size2 ? ((VisibleItem) getLayoutInfo().itemsAfter.get(index - size - size2)).index : -1;
    }

    public final LayoutSnapshot getLayoutInfo() {
        LayoutSnapshot snapshot = this.layoutInfo;
        if (snapshot != null) {
            return snapshot;
        }
        ComposeUtils.throwUninitialized("layoutInfo");
        throw null;
    }
}
