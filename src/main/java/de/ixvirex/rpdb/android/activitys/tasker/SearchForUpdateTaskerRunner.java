package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.fenvolia.taskerpluginlibrary.action.TaskerPluginRunnerActionNoOutputOrInput;
import com.fenvolia.taskerpluginlibrary.input.TaskerInput;
import com.fenvolia.taskerpluginlibrary.runner.TaskerPluginResult;
import com.fenvolia.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import core.App;
import core.AppManager;
import core.NotificationHandler;
import core.UpdateTask;

import de.ixvirex.rpdb.android.shared.scheduler.Scheduler;

public final class SearchForUpdateTaskerRunner extends TaskerPluginRunnerActionNoOutputOrInput {
    public static final int $stable = 8;

    @Override
    public TaskerPluginResult run(Context context,
                                  TaskerInput input) {

        // Tasker can trigger this while the app is not initialized. In that case the scheduler is
        // armed and the update check runs directly.
        if (!App.Companion.isInitialized()) {
            AppManager controller = App.Companion.getManager();
            ((Scheduler) controller.scheduler).schedule();
            new UpdateTask(controller, true).run();
        } else {
             // Otherwise the already running notification handler does the search.
             NotificationHandler session = App.Companion.getManager().notificationHandler;
             session.searchForUpdates();
        }
        // Always reports success, whatever the update check finds.
        return new TaskerPluginResultSucess(null, null, null, 7, null);
    }
}
