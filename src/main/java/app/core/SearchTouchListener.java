/*
 * Touch listener that returns true for every event, so the view's own onTouchEvent never runs for
 * touches it receives.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchTouchListener
    implements android.view.View.OnTouchListener
{

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        int value = SearchView.L;
        return true;
    }
}
