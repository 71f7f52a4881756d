package de.ixvirex.rpdb.android.activitys.tasker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerpluginlibrary.config.TaskerPluginConfig;
import com.fenvolia.taskerpluginlibrary.input.TaskerInput;

import core.SearchForUpdateHelper;

import kotlin.Unit;

import o.u7;
import o.uj4;

/**
 * Config screen for an action that takes no input, so assignFromInput does nothing.
 */
public final class SearchForUpdateTaskerActivity extends Activity implements TaskerPluginConfig {
    /**
     * The helper is built on first getValue(), which happens in onCreate.
     */
    public final uj4 controllerLazy = new uj4(new u7(this, 27));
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
        // Unit is the input value because there are no fields to configure.
        return new TaskerInput(Unit.INSTANCE, null, 2, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SearchForUpdateHelper) controllerLazy.getValue()).b();
    }
}
