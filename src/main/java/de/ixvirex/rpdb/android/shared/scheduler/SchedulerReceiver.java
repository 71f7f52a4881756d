/*
 * Receives the AlarmManager broadcast from AndroidScheduler's PendingIntent, finds the scheduler
 * by the id extra, and calls its execute on the receiver's thread.
 */
package de.ixvirex.rpdb.android.shared.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.core.AppInjectContext;

public final class SchedulerReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            BaseBundle extras = intent.getExtras();
            Integer id;
            if (extras != null) {
                // getInt returns 0 when the key is missing, and findById may then match the
                // scheduler with id 0.
                id = extras.getInt("AndroidScheduler#id");
            } else {
                id = null;
            }
            // With no extras, id is null and unboxing it throws. The catch below then logs the id
            // message.
            int schedulerId = id;
            AndroidScheduler scheduler = AndroidScheduler.Companion.findById(schedulerId);
            if (scheduler == null) {
                AppInjectContext.Companion.getController().getLogger().logFormat("w", "Failed to get the scheduler for the id '{0}'", id);
                return;
            }
            scheduler.execute();
        } catch (Exception e) {
            AppInjectContext.Companion.getClass();
            AppInjectContext.Companion.getController().getLogger().log("e", "No valid id tag given for scheduler receiver");
        }
    }
}
