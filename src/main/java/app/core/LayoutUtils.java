/*
 * Helpers for a list layout: one finds a visible item by its index, and the other scrolls a list
 * state to an item with or without animation.
 */
package app.core;

import java.util.List;

public abstract class LayoutUtils {
    public static final ListItemInfo findChildByTag(MeasurePolicyHelper measurePolicyHelper, int index) {
        Object obj;
        List<ListItemInfo> list = measurePolicyHelper.visibleItems;
        int size = list.size();
        int position = 0;
        // A linear scan returns the first visible item whose index matches, or null when none does
        // or the list is empty. Each entry must be a MeasuredListItem or the cast fails.
        while (true) {
            if (position >= size) {
                obj = null;
                break;
            }
            obj = list.get(position);
            if (((MeasuredListItem) ((ListItemInfo) obj)).index == index) {
                break;
            }
            position++;
        }
        return (ListItemInfo) obj;
    }

    public static final Object awaitCompletion(ListScrollState scrollState, boolean animate, int index, int scrollOffset, ScrollContinuation continuation) {
        Object result;
        if (animate) {
            result = scrollState.animateScrollToItem(index, scrollOffset, continuation);
            // A suspended result is returned unchanged so the coroutine resumes later; otherwise
            // the call finishes with Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            scrollState.getClass();
            // Without animation, the jump runs as a block inside scroll at default priority.
            ResumeLambda block = new ResumeLambda(scrollState, index, scrollOffset, null);
            ScrollPriority priority = ScrollPriority.Default;
            result = scrollState.scroll(priority, block, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
