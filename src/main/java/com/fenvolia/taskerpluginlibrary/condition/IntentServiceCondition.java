/*
 * Runs a condition check inside a worker service. It first moves the service to the foreground,
 * then reads a ResultReceiver from the incoming intent's extras and passes the intent to
 * ConditionHandler. The handler gets an empty Bundle and a callback bound to that receiver.
 */
package com.fenvolia.taskerpluginlibrary.condition;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import shared.ConditionResultCallback;
import shared.ForegroundServiceHelper;
import shared.ParcelableExtras;
import shared.WorkerIntentService;

public final class IntentServiceCondition extends WorkerIntentService {
    public IntentServiceCondition() {
        super("IntentServiceTaskerCondition");
    }

    @Override
    public final void handleIntent(Intent passThroughIntent) {
        // Runs before the receiver lookup, so the foreground call happens even when the early
        // return below is taken.
        ForegroundServiceHelper.Companion.startForeground(ForegroundServiceHelper.Companion, this, null, true, 2);
        ResultReceiver result = (ResultReceiver) ParcelableExtras.get(passThroughIntent, "net.dinglisch.android.tasker.EXTRA_RESULT_RECEIVER", ResultReceiver.class, "getResultReceiver");
        // Without a receiver there is nowhere to send the outcome, so the check is skipped
        // entirely.
        if (result == null) return;
        ConditionHandler.handle(this, passThroughIntent, new Bundle(), new ConditionResultCallback(result, 7));
    }
}
