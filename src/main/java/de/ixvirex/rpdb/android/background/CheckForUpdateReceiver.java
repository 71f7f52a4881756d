package de.ixvirex.rpdb.android.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import o.Mq;

public final class CheckForUpdateReceiver extends BroadcastReceiver {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each parameter goes to Mq.o with its own name; nothing else runs.
        Mq.o(context, "context");
        Mq.o(intent, "intent");
    }
}
