package app.core;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

/**
 * Back on AttributePicker (kind 1) and ParameterSelection (kind 2): the screen closes without a
 * result, which its caller reads as cancelled.
 */
public final class BackCallback implements OnBackInvokedCallback {
    public Activity target;
    public final int kind;

    public BackCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        target.finish();
    }
}
