/*
 * Receives a broadcast and forwards the same intent to IntentServiceAction by retargeting its
 * component and starting it through ServiceStarter, reporting a numeric result code back to the
 * broadcast sender.
 */
package com.fenvolia.taskerpluginlibrary.action;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import shared.ServiceStarter;

public final class BroadcastReceiverAction extends BroadcastReceiver{
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Set first, so 3 is the reply even when the null check below returns early; only a thrown
        // exception changes it to 2.
        setResultCode(3);
        if (intent == null || context == null) return;
        try {
            intent.setComponent(new ComponentName(context, IntentServiceAction.class));
            ServiceStarter.startService(context,intent);
        } catch (Exception e) {
            setResultCode(2);
            e.printStackTrace();
        }
    }
}
