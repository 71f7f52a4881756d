/*
 * Request that forwards both dispatched events and back presses to the owner's dispatcher. A back
 * press is always reported as handled.
 */
package app.core;

import android.os.Bundle;

import java.util.Objects;

public final class ScreenRequest extends RequestBase {
    public final RequestOwner owner;

    public ScreenRequest(RequestOwner owner, int i, Bundle bundle) {
        super(owner, i, bundle);
        // Throws NullPointerException for a null owner. The owner has already been passed to the
        // superclass at that point.
        this.owner = (RequestOwner) Objects.requireNonNull(owner);
    }

    @Override
    public final boolean onBackPressed() {
        this.owner.dispatcher.dispatch(Notification3.BACK_PRESSED);
        return true;
    }

    @Override
    public final void onDispatch(Notification3 event) {
        this.owner.dispatcher.dispatch(event);
        System.currentTimeMillis();
    }
}
