package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.fenvolia.taskerpluginlibrary.action.TaskerPluginRunnerActionNoOutputOrInput;
import com.fenvolia.taskerpluginlibrary.input.TaskerInput;
import com.fenvolia.taskerpluginlibrary.runner.TaskerPluginResult;
import com.fenvolia.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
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
        if (!AppInjectContext.Companion.isRunning()) {
            AppController controller = AppInjectContext.Companion.getController();
            ((Scheduler) controller.scheduler).schedule();
            new UpdateTask(controller, true).run();
        } else {
             // Otherwise the already running notification handler does the search.
             NotificationHandler session = AppInjectContext.Companion.getController().notificationHandler;
             session.searchForUpdates();
        }
        // Always reports success, whatever the update check finds.
        return new TaskerPluginResultSucess(null, null, null, 7, null);
    }
}
