/*
 * Passes both change notifications to the watched SwitchCompat's c(). The weak reference lets the
 * switch be garbage collected, after which both callbacks do nothing.
 */
package app.core;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class SwitchCompatObserver extends ChangeCallback {
    public WeakReference switchRef;

    @Override
    public final void onChanged() {
        SwitchCompat switchCompat = (SwitchCompat) switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }

    @Override
    public final void onInvalidated() {
        SwitchCompat switchCompat = (SwitchCompat) switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }
}
