package app.core;

import android.view.View;

import androidx.appcompat.widget.SearchView;

// Forwards focus changes to the search view's own focus listener, reported with the search view as source.
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public SearchView searchView;
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;
        if (listener != null) {
            listener.onFocusChange(searchView, hasFocus);
        }
    }
}
