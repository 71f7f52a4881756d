package app.core;

import androidx.activity.OnBackPressedCallback;

import de.ixvirex.rpdb.android.activities.entry.DateSelectionActivity;

/** Back on the date selection returns the selection, with its repeat days and weeks. */
public final class BackHandler extends OnBackPressedCallback {
    private final DateSelectionActivity activity;

    public BackHandler(DateSelectionActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finishWithResult(true);
    }
}
