/*
 * Reports the scroll state of a ScalingLazyListState to a ScrollInfoProvider consumer. It answers
 * whether scrolling is under way, whether the list can scroll and whether scroll-away applies, and
 * gives two offsets. getAnchorItemOffset keeps a running anchor in anchorItemOffset and the last
 * computed offset in previousAnchorOffset, so its result depends on earlier calls.
 * getLastItemOffset checks the first or last list entry, depending on the config's g flag, and
 * returns a non-negative gap or 0. toString calls all five queries, so it can also change the
 * anchor fields.
 */
package app.core;

import java.util.Iterator;

public final class ScalingLazyListScrollInfoProvider implements ScrollInfoProvider {
    public Float anchorItemOffset;
    public Float previousAnchorOffset;
    public ScalingLazyListState state;

    @Override
    public final boolean isScrollInProgress() {
        return this.state.c.j.a();
    }

    @Override
    public final boolean isScrollable() {
        ScalingLazyListState itemState = this.state;
        ScalingLazyListLayoutInfo layoutInfo = itemState.i();
        LazyListState eventHelper = itemState.c;
        // False when the layout list is empty; otherwise true if either of the two state checks
        // holds.
        return !layoutInfo.h().isEmpty()
                && (eventHelper.b()
                || eventHelper.d());
    }

    @Override
    public final boolean isScrollAwayValid() {
        ScalingLazyListState state = this.state;
        ScalingLazyListLayoutInfo stateInfo = state.i();
        int x = stateInfo.b();
        ScalingLazyListState.b option = (ScalingLazyListState.b) state.e.getValue();
        int i;
        if (option != null) {
            AutoCenteringParams value = option.i;
            // The threshold is the auto-centering value a, or 1 when there is no config or no
            // auto-centering. For example, b() of 3 against 1 gives true.
            i = value != null ? value.a : 1;
        } else i = 1;
        return x > i;
    }

    @Override
    public final float getAnchorItemOffset() {
        ScalingLazyListState state = this.state;
        ScalingLazyListLayoutInfo layoutInfo = state.i();
        LazyListState eventHelper = state.c;
        ScalingLazyListItemInfo first = null;
        Iterator<ScalingLazyListItemInfo> iterator = layoutInfo.h().iterator();
        while (iterator.hasNext()) {
            ScalingLazyListItemInfo item = iterator.next();
            // Uses the first item in iteration order whose a equals 1.
            if (item.a == 1) {
                first = item;
                break;
            }
        }
        // Get the anchor.
        ScalingLazyListItemInfo visibleItem = first;
        if (visibleItem == null) {
            // Returns NaN when no such item exists, and the stored fields stay unchanged.
            return Float.NaN;
        }
        ScalingLazyListAnchorType.a.getClass();
        float offset = ComposeImageHelper.offsetOf(visibleItem, ScalingLazyListAnchorType.b);
        // The anchor is replaced on the first call, when the new offset is larger, or when the
        // isScrollInProgress check and b() are both false and the offset has moved since the last
        // call. For example, stored 10, new 4 and previous 6 while idle give a stored 4.
        if ((anchorItemOffset == null || offset > anchorItemOffset.floatValue()) || (!eventHelper.j.a() && !eventHelper.b() && previousAnchorOffset != null && offset != previousAnchorOffset.floatValue())) {
            anchorItemOffset = Float.valueOf(offset);
        }
        // Recorded on every call that finds an item, after the test above has used the old value.
        previousAnchorOffset = offset;
        float containerStart = -visibleItem.d;
        // The result is the stored anchor minus the item's d, so an anchor of 12 and d of 5 give
        // 7.
        float anchor = anchorItemOffset.floatValue() + containerStart;
        return anchor;
    }

    @Override
    public final float getLastItemOffset() {
        ScalingLazyListState state = this.state;
        ScalingLazyListState.b offsetConfig = (ScalingLazyListState.b) state.e.getValue();
        // Uses the config's f, or 0 when there is no config, as the span below.
        int lastKnownOffset = offsetConfig != null ? offsetConfig.f : 0;
        ScalingLazyListLayoutInfo layoutInfo = state.i();
        ScalingLazyListState.b layoutConfig = (ScalingLazyListState.b) state.e.getValue();
        // With g set, the first entry is checked and must have a of 0. Otherwise the last entry
        // must have a equal to b() minus 1.
        if (layoutConfig != null && layoutConfig.g) {
            ScalingLazyListItemInfo lastItem = (ScalingLazyListItemInfo) CollectionUtils.firstOrNull(layoutInfo.h());
            if (lastItem != null) {
                float minDiff = 0.0f;
                if (lastItem.a != 0) {}
                else {
                    int topInset = lastKnownOffset / 2;
                    int startPosition = topInset + -lastItem.d;
                    int paddingFactor = lastItem.e / 2;
                    // The gap is f minus (f/2 − d + e/2), using integer halves. For example, f
                    // 100, d 10 and e 30 give 100 − (50 − 10 + 15) = 45.
                    minDiff = (float) (lastKnownOffset - (startPosition + paddingFactor));
                }

                if (minDiff < 0.0f) {} else {
                    return minDiff;
                }
            }
        } else {
            ScalingLazyListItemInfo firstItem = (ScalingLazyListItemInfo) CollectionUtils.lastOrNull(layoutInfo.h());
            if (firstItem != null) {
                float minDiff = 0.0f;
                if (firstItem.a != layoutInfo.b() - 1) {}
                else {
                    int topInset = lastKnownOffset / 2;
                    int startPosition = topInset + firstItem.d;
                    int paddingFactor = firstItem.e / 2;
                    // The same gap with d added instead: f 100, d 10 and e 30 give 100 − (50 + 10
                    // + 15) = 25.
                    minDiff = (float) (lastKnownOffset - (startPosition + paddingFactor));
                }

                if (minDiff < 0.0f) {} else {
                    return minDiff;
                }
            }
        }
        // Reached when the chosen entry is missing or the gap is negative. A failed index check
        // has already returned 0 above.
        return 0.0f;
    }

    @Override
    public final String toString() {
        // Calling getAnchorItemOffset here can update the anchor fields.
        return "ScalingLazyListStateScrollInfoProvider(isScrollAwayValid=" + isScrollAwayValid()
                + ", isScrollable=" + isScrollable()
                + ",isScrollInProgress=" + isScrollInProgress()
                + ", anchorItemOffset=" + getAnchorItemOffset()
                + ", lastItemOffset=" + getLastItemOffset() + ")";
    }
}
