package de.ixvirex.rpdb.android.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import o.Mq;

/**
 * Handles the broadcast from the tasker task
 */
public final class TaskerExecutionReceiver extends BroadcastReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Context and intent each go to Mq.o with their parameter names; no other work follows.
        Mq.o(context, "context");
        Mq.o(intent, "intent");
    }
}
