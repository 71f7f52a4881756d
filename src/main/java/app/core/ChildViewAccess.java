/*
 * Exposes a container's children, their decorated start and end edges, and an end offset.
 */
package app.core;

import android.view.View;

public interface ChildViewAccess {
    View getChildAt(int index);
    int getChildCount();
    int getEndOffset();
    int getDecoratedStart(View child);
    int getDecoratedEnd(View child);
}
