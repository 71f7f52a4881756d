/*
 * Holds two nested types for an action bar: layout parameters that add a gravity value to margin
 * parameters, and an abstract item that exposes a title, subtitle, icon, custom view and a dismiss
 * hook. Gravity is read from the android:layout_gravity attribute when inflated, copied from
 * another ActionBarLayoutParams, or passed in directly.
 */
package app.core;

import android.content.Context;
import androidx.appcompat.R;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionBarHelper
{
    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams
    {
        public int gravity;

        /**
         * Reads layout_gravity from the ActionBarLayout styleable and falls back to 0 when it is
         * absent. The TypedArray is recycled after the read, so it is returned for reuse.
         */
        public ActionBarLayoutParams(Context context, AttributeSet set)
        {
            super(context, set);
            gravity = 0;
            TypedArray array = context.obtainStyledAttributes(set, R.styleable.ActionBarLayout);
            gravity = array.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            array.recycle();
        }

        public ActionBarLayoutParams(android.view.ViewGroup.LayoutParams layoutparams)
        {
            super(layoutparams);
            gravity = 0;
        }

        public ActionBarLayoutParams(ActionBarLayoutParams actionbarlayoutparams)
        {
            super(actionbarlayoutparams);
            gravity = 0;
            gravity = ((ActionBarLayoutParams) (actionbarlayoutparams)).gravity;
        }

        /**
         * Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT, and the caller's value becomes
         * the gravity.
         */
        public ActionBarLayoutParams(int i)
        {
            this(-2, -1, i);
        }

        public ActionBarLayoutParams(int i, int j)
        {
            super(i, j);
            gravity = 0x800013;
        }

        public ActionBarLayoutParams(int i, int j, int k)
        {
            super(i, j);
            gravity = k;
        }
    }

    public static abstract class ActionBarItem
    {
        public abstract void dismiss();

        public abstract View getCustomView();

        public abstract Drawable getIcon();

        public abstract CharSequence getSubtitle();

        public abstract CharSequence getTitle();
    }


}
