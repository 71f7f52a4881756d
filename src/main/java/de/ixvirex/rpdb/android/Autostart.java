/*
 * Handles the device-boot broadcast, deciding from the controller's taskerEnabled setting whether
 * to keep the app alive. When Tasker support is off, it logs and may flush the stores, save
 * executed entries and exit. When it is on, it attaches the entry executor, forces a sync, calls
 * onStart and may start ForegroundService with action START.
 */
package de.ixvirex.rpdb.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.AppComponent;
import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.shared.scheduler.ForegroundService;

public final class Autostart extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Builds whose package ends in "rpdb.testandroid" count as test builds and never exit
        // here.
        boolean test = context.getPackageName().endsWith("rpdb.testandroid");

        Log.d("RPdb-Logger", "RPdb: Device boot complete (test = " + test + ")");

        // Read before any controller call below.
        boolean alreadyRunning = AppInjectContext.Companion.isRunning();
        if (!AppInjectContext.Companion.getController().getConfig().taskerEnabled) {
            Log.d("RPdb-Logger", "Shutting RPdb down again because of disabled Tasker execution support (already running = " + alreadyRunning + ")");
            AppInjectContext.Companion.getController().getLogger().log("d", "Shutting RPdb down again because of disabled Tasker execution support");
            // Exits only when neither an earlier start nor a test build applies. Otherwise it just
            // returns and leaves the running app alone.
            if (!alreadyRunning && !test) {
                // the app was only started by this boot event, so close it again
                AppComponent controller = AppInjectContext.Companion.getController();
                controller.localStorage.getStore().flush();
                controller.changeTracker.getChangeStore().flush();
                controller.entryExecutor.saveExecutedEA();
                System.exit(0);
            }

            return;
        }

        AppInjectContext.Companion.getController().getLogger().log("d", "Starting application");
        AppInjectContext.Companion.getController().addListener(AppInjectContext.Companion.getController().entryExecutor, true, true);

        AppInjectContext.Companion.getController().syncNow(true);
        AppInjectContext.Companion.getController().onStart();
        // The foreground service is started only when updateMode differs from 1.
        if (AppInjectContext.Companion.getController().syncTimes.updateMode != 1) {
            Intent intent2 = new Intent(AppInjectContext.Companion.getContext(), ForegroundService.class);
            intent2.setAction("START");
            AppInjectContext.Companion.getContext().startForegroundService(intent2);
        }
    }
}
