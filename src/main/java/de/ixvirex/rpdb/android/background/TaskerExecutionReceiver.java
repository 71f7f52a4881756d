package de.ixvirex.rpdb.android.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the broadcast from the tasker task
 */
public final class TaskerExecutionReceiver extends BroadcastReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Context and intent are each null-checked with their parameter names; no other work follows.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
    }
}
