/*
 * Acts when the device leaves touch mode while the SearchView has window focus and is shown or
 * showing. In that case it posts a task to the view in q, provided that view is not already
 * focused. searchView must be set before the listener receives a callback.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.search.SearchView;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class SearchTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public SearchView searchView;

    @Override
    public final void onTouchModeChanged(boolean z) {
        SearchView searchView = this.searchView;
        View view = searchView.q;
        if (!z
                && searchView.hasWindowFocus()
                && (searchView.I.equals(VisibilityState.SHOWN)
                        || searchView.I.equals(VisibilityState.SHOWING))) {
            if (view != null && !view.isFocused()) {
                Objects.requireNonNull(view);
                TaskRunnable taskRunnableTakeWakeLock = new TaskRunnable(21);
                taskRunnableTakeWakeLock.target = view;
                // Orders the target write before the runnable is handed to the view's message
                // queue, which runs it after the current event.
                VarHandle.storeStoreFence();
                view.post(taskRunnableTakeWakeLock);
            }
        }
    }
}
