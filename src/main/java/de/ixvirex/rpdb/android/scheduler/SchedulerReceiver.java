package de.ixvirex.rpdb.android.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import o.Environment;
import o.LogWriter;
import o.ScheduledTask;
import o.SchedulerRegistry;

public final class SchedulerReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      try {
         // A missing extras bundle fails here and is reported as an invalid id
         BaseBundle extras = intent.getExtras();
         // A bundle without the key yields 0, so the lookup runs with id 0 rather than failing.
         int id = extras.getInt("AndroidScheduler#id");

         ScheduledTask scheduler = SchedulerRegistry.findById(id);
         if (scheduler == null) {
            LogWriter logger = Environment.current().logger;
            Object[] args = new Object[]{id};
            logger.logFormat(LogWriter.levelOf("w"), null, "Failed to get the scheduler for the id '{0}'", args);
         } else {
            scheduler.execute();
         }
      } catch (Exception e) {
         // Exceptions thrown by execute() also land here and are logged together with the error.
         Environment.initialize();
         Environment.current().logger.log("e", "No valid id tag given for scheduler receiver, or the scheduled task failed: " + e);
      }
   }
}
