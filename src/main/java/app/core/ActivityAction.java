package app.core;

import de.ixvirex.rpdb.android.activities.main.NotLoggedInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The actions of NotLoggedInActivity, by kind: 0 opens the Wear OS settings on the phone (the
 * button), 1 clears the message (the phone got the request), 2 tells that no phone was found.
 */
public final class ActivityAction implements Function0<Unit> {
    public NotLoggedInActivity target;
    public final int kind;

    public ActivityAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                NotLoggedInActivity.openWearOsSettings(target);
                break;
            case 1:
                NotLoggedInActivity.clearMessage(target);
                break;
            default:
                NotLoggedInActivity.showNoDeviceMessage(target);
                break;
        }
        return Unit.INSTANCE;
    }
}
