/*
 * Passes DataSetObserver callbacks on to one target object, and the kind value picks how. Kind 0
 * updates a CursorListAdapter's validity flag and forwards the matching notification. Kind 1
 * re-shows a PopupListWindow that is already showing, or dismisses it on invalidation. Any other
 * kind tells a ViewPager to refresh for both callbacks.
 */
package app.core;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public final class DataSetObserverAdapter extends DataSetObserver {
    public final int kind;
    /**
     * Its type must match kind (CursorListAdapter, PopupListWindow or ViewPager), or the casts
     * throw ClassCastException.
     */
    public final Object target;

    public DataSetObserverAdapter(Object adapter, int kind) {
        super();
        this.kind = kind;
        this.target = adapter;
    }

    @Override
    public final void onChanged() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CursorListAdapter cursorListAdapter = (CursorListAdapter) obj;
                // The flag is set before the adapter notifies, so listeners that react to the
                // change already read the adapter as valid.
                cursorListAdapter.dataValid = true;
                cursorListAdapter.notifyDataSetChanged();
                return;
            case 1:
                PopupListWindow popupListWindow = (PopupListWindow) obj;
                // Re-shows only a popup that is already visible, so a change in the data never
                // opens a hidden popup.
                if (popupListWindow.popup.isShowing()) {
                    popupListWindow.show();
                }
                return;
            default:
                ((ViewPager) obj).dataSetChanged();
                return;
        }
    }

    @Override
    public final void onInvalidated() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CursorListAdapter cursorListAdapter = (CursorListAdapter) obj;
                // The flag is cleared before the invalidation notice, so listeners see the adapter
                // as invalid.
                cursorListAdapter.dataValid = false;
                cursorListAdapter.notifyDataSetInvalidated();
                return;
            case 1:
                ((PopupListWindow) obj).dismiss();
                return;
            default:
                ((ViewPager) obj).dataSetChanged();
                return;
        }
    }
}
