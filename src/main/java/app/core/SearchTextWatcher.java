/*
 * Text watcher for two kinds of search view, chosen by mode. Mode 0 updates an AppCompat
 * SearchView's buttons and query listener; any other mode toggles a Material SearchView's clear
 * button. Only onTextChanged does work, since the before and after callbacks just read the mode.
 * view must hold the SearchView type that matches the mode, because it is cast on every change.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

public final class SearchTextWatcher implements TextWatcher {

    public ViewGroup view;
    public final int mode;

    public SearchTextWatcher(int mode) {
        this.mode = mode;
    }

    private final void handleAfterChange(Editable editable) {
    }

    private final void handleBeforeChange(Editable editable) {
    }

    private final void handleTextChanged(int start, int before, int count, CharSequence text) {
    }

    private final void handleTextChangedAt(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {

        int mode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence,
                                        int i,
                                        int i2,
                                        int i3) {

        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {

        int mode = this.mode;
        int visibility;

        switch (mode) {

            case 0: {
                
                SearchView view = (SearchView) this.view;
                Editable text = view.mSearchSrcTextView.getText();

                // The query comes from the view's own text field, not the callback's sequence
                // argument.
                view.mUserQuery = text;
                boolean hasText = !TextUtils.isEmpty(text);
                view.updateSubmitButton(hasText);

                // The voice button is only shown for an empty query; the go button hides then
                visibility = 8;
                if (view.mVoiceButtonEnabled && !view.mIconified && hasText == false) {
                    view.mGoButton.setVisibility(8);
                    visibility = 0;
                }
                view.mVoiceButton.setVisibility(visibility);
                view.updateCloseButton();
                view.updateSubmitArea();

                // The listener fires only when the text differs from the last reported query, so
                // repeated identical text is reported once; mOldQueryText is updated on every
                // call.
                if (view.mOnQueryChangeListener != null && !TextUtils.equals(sequence, view.mOldQueryText)) {
                    view.mOnQueryChangeListener.onQueryTextChange(sequence.toString());
                }
                view.mOldQueryText = sequence.toString();
                break;
            }
            // The clear button is View.VISIBLE (0) for any non-empty text, else View.GONE (8).
            default: {

                ((com.google.android.material.search.SearchView) this.view).clearButton.setVisibility(sequence.length() > 0 ? 0 : 8);
                break;
            }
        }
    }
}
