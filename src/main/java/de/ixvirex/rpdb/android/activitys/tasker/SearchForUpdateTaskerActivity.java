/*
 * Tasker configuration screen for the update-search action, which needs no input. It offers an
 * empty input and, as soon as it is created, passes control to the helper's finishForTasker.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;

import core.SearchForUpdateHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SearchForUpdateTaskerActivity extends Activity implements TaskerPluginConfig {
    /**
     * Built on first use in onCreate, after super.onCreate, with this activity as its argument.
     */
    public final Lazy controllerLazy = LazyKt.lazy(() -> new SearchForUpdateHelper(this));
    public static final int $stable = 0;

    @Override
    public final void assignFromInput(TaskerInput input) {
    }

    @Override
    public final Context getContext() {
        Context applicationContext = getApplicationContext();

        return applicationContext;
    }

    @Override
    public final TaskerInput getInputForTasker() {
        // Unit plus an empty info list: the action has no fields to configure.
        return new TaskerInput(Unit.INSTANCE, new TaskerInputInfos());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SearchForUpdateHelper) controllerLazy.getValue()).finishForTasker();
    }
}
