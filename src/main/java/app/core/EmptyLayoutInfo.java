/*
 * Constant PagedLayoutInfo shared through INSTANCE that reports zero for every size, padding,
 * duration, count, index and flags value and an empty item list.
 */
package app.core;

import java.util.List;

public final class EmptyLayoutInfo implements PagedLayoutInfo {
    public static final EmptyLayoutInfo INSTANCE = new EmptyLayoutInfo();

    static {
        ViewportSize.Companion.getClass();
        LayoutOrientation orientation = LayoutOrientation.Vertical;
        SnapAnchor.Companion.getClass();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final int getPadding() {
        return 0;
    }

    @Override
    public final long getDuration() {
        return 0L;
    }

    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final int getIndex() {
        return 0;
    }

    @Override
    public final List getItems() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final int getFlags() {
        return 0;
    }
}
