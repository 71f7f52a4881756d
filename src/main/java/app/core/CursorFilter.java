/*
 * Filter that asks its source for a cursor matching the constraint, then swaps that cursor into
 * the source when results are published. A null cursor becomes an empty result with count 0.
 */
package app.core;

import android.database.Cursor;
import android.widget.Filter;

public final class CursorFilter extends Filter {
    public CursorSource source;

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        return this.source.convertToString((Cursor) obj);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor queryCursor = this.source.queryCursor(charSequence);
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (queryCursor != null) {
            filterResults.count = queryCursor.getCount();
            // The count is read here, on the filtering thread, and the cursor itself is the result
            // value.
            filterResults.values = queryCursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorSource cursorSource = this.source;
        Cursor cursor = cursorSource.currentCursor;
        Object obj = filterResults.values;
        // A null result, or the cursor that is already current, causes no change. Only a different
        // cursor goes through changeCursor.
        if (obj == null || obj == cursor) {
            return;
        }
        cursorSource.changeCursor((Cursor) obj);
    }
}
