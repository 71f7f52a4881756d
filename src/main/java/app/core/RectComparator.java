/*
 * Orders NodeInfo items by their screen bounds: top edge first, then left, then bottom, then
 * right. isBottomFirst flips only the left and right comparisons, while top and bottom always sort
 * in ascending order. Both probe rects are reused as scratch space, so calls on one instance must
 * not overlap.
 */
package app.core;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectComparator implements Comparator {

    public Rect secondProbe;
    public Rect firstProbe;
    public ComposeEmptyMarker holder;
    public boolean isBottomFirst;


    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        boolean bottomFirst = this.isBottomFirst;
        Rect firstRect = this.firstProbe;
        Rect secondRect = this.secondProbe;
        // Throws if holder is unset.
        this.holder.getClass();
        ((NodeInfo) first).getBoundsInScreen(firstRect);
        ((NodeInfo) second).getBoundsInScreen(secondRect);
        int top = firstRect.top;
        int otherTop = secondRect.top;
        // A larger top falls through to return 1, and a smaller top returns -1 at the end.
        if (top >= otherTop) {
            if (top <= otherTop) {
                int left = firstRect.left;
                int otherLeft = secondRect.left;
                // With equal tops the left edges decide. Lefts of 10 and 20 give -1 normally and 1
                // when isBottomFirst is set.
                if (left < otherLeft) {
                    if (!bottomFirst) {
                        return -1;
                    }
                } else if (left > otherLeft) {
                    if (bottomFirst) {
                        return -1;
                    }
                } else {
                    int bottom = firstRect.bottom;
                    int otherBottom = secondRect.bottom;
                    // With equal tops and lefts, the smaller bottom comes first regardless of the
                    // flag.
                    if (bottom < otherBottom) {
                        return -1;
                    }
                    if (bottom <= otherBottom) {
                        int right = firstRect.right;
                        int otherRight = secondRect.right;
                        // Right edges decide last and follow the same flip as left edges.
                        if (right < otherRight) {
                            if (!bottomFirst) {
                                return -1;
                            }
                        } else {
                            if (right <= otherRight) {
                                // Only four equal edges give 0.
                                return 0;
                            }
                            if (bottomFirst) {
                                return -1;
                            }
                        }
                    }
                }
            }
            return 1;
        }
        return -1;
    }
}
