/*
 * Size, horizontal margins and layout params describing one view's layout.
 */
package app.core;

import android.view.ViewGroup;

public interface ViewLayoutSpec {
    int getHeight();

    int getLeftMargin();

    ViewGroup.LayoutParams getLayoutParams();

    int getRightMargin();

    int getWidth();
}
