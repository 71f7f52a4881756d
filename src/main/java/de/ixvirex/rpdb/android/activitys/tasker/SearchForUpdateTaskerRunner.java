/*
 * Tasker action that starts an update check and reports success. When the app context reports it
 * is not running, the sync schedule is first refreshed with the controller's web socket and then
 * updates are checked. Otherwise only the check runs.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerActionNoOutputOrInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;

public final class SearchForUpdateTaskerRunner extends TaskerPluginRunnerActionNoOutputOrInput {
    public static final int $stable = 8;

    @Override
    public TaskerPluginResult run(Context context,
                                  TaskerInput input) {

        if (!AppInjectContext.Companion.isRunning()) {
            AppController controller = AppInjectContext.Companion.getController();
            // The schedule is refreshed before checkForUpdates, so the check runs against the
            // refreshed schedule.
            controller.syncTimes.refreshSchedule(false, controller.syncTimes.webSocket);
            controller.syncTimes.checkForUpdates();
        } else {
             // Otherwise the running updater does the search.
             AppInjectContext.Companion.getController().syncTimes.checkForUpdates();
        }
        // Success is returned without waiting for any outcome of the check; only an exception from
        // the calls above prevents it.
        return new TaskerPluginResultSucess();
    }
}
