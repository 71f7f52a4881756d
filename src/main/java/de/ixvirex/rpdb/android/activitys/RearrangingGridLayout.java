/*
 * A GridLayout holding its own list of children and setting the visibility of an entry by its
 * position in that list. Each of the three setters ignores any index outside the list.
 */
package de.ixvirex.rpdb.android.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import java.util.ArrayList;

public class RearrangingGridLayout extends GridLayout {

    /**
     * Raw list whose entries are cast to View when used, so every element must be a View.
     */
    public final ArrayList children = new ArrayList();

    public RearrangingGridLayout(Context context) {
        // Both shorter constructors chain to the three-argument form, with null attrs and a
        // default style attribute of 0.
        this(context, null);
    }

    public RearrangingGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RearrangingGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setChildInvisible(int i) {
        // Indexes below 0 or at or beyond size() are ignored rather than thrown. 4 is
        // View.INVISIBLE, which hides the child but keeps its space.
        if (i >= 0) {
            if (i < this.children.size()) {
                ((View)this.children.get(i)).setVisibility(4);
            }
        }

    }

    public final void setChildGone(int i) {
        // 8 is View.GONE: the child is hidden and takes no layout space.
        if (i >= 0) {
            if (i < this.children.size()) {
                ((View)this.children.get(i)).setVisibility(8);
            }
        }

    }

    public final void setChildVisible(int i) {
        // 0 is View.VISIBLE.
        if (i >= 0) {
            if (i < this.children.size()) {
                ((View)this.children.get(i)).setVisibility(0);
            }
        }

    }
}
