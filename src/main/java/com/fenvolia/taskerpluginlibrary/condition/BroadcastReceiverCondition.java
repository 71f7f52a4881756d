/*
 * Receives a condition query broadcast and hands the context, intent and the broadcast's result
 * extras to ConditionHandler, with a ConditionResultCallback built on this receiver to report the
 * outcome.
 */
package com.fenvolia.taskerpluginlibrary.condition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import shared.ConditionResultCallback;

public final class BroadcastReceiverCondition extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Passing true creates an empty result extras bundle when the broadcast carries none, so
        // the handler never receives null here.
        Bundle taskerCondition = getResultExtras(true);
        ConditionHandler.handle(context, intent, taskerCondition, new ConditionResultCallback(this,3));
    }
}
