/*
 * Pending action that starts an activity for a result with request code 2, once the action is
 * executed. kind picks the host type: 0 means a GoogleApiActivity and any other value means an
 * ActivityHost. A null intent makes execute do nothing.
 */
package app.core;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class StartActivityForResultAction extends PendingAction {
    public final int kind;
    public final Intent intent;
    public final Object host;

    public StartActivityForResultAction(Intent intent, Object host, int i) {
        super();
        this.kind = i;
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                Intent intent = this.intent;
                // The host must be a GoogleApiActivity for kind 0, or the cast throws
                // ClassCastException.
                if (intent != null) {
                    ((GoogleApiActivity) this.host).startActivityForResult(intent, 2);
                }
                return;
            default:
                Intent intent2 = this.intent;
                // The same null check applies, so with no intent the ActivityHost is never cast or
                // called.
                if (intent2 != null) {
                    ((ActivityHost) this.host).startActivityForResult(intent2, 2);
                }
                return;
        }
    }
}
