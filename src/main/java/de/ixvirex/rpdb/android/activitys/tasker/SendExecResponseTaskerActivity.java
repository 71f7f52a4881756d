package de.ixvirex.rpdb.android.activitys.tasker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerpluginlibrary.config.TaskerPluginConfig;
import com.fenvolia.taskerpluginlibrary.input.TaskerInput;
import com.fenvolia.taskerpluginlibrary.input.TaskerInputInfo;
import com.fenvolia.taskerpluginlibrary.input.TaskerInputInfos;

import java.util.ArrayList;

import core.ExecResponseInputs;
import core.PresetEntry;
import core.SendExecResponseHelper;

import o.rd2;
import o.u7;
import o.uj4;

public final class SendExecResponseTaskerActivity extends Activity implements TaskerPluginConfig {
    /**
     * The helper is built on first getValue(), which happens in onCreate.
     */
    public final uj4 controllerLazy = new uj4(new u7(this, 29));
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
        // Carries no values itself. The configurable fields come from the info list built below.
        GetExecResponseInput getExecResponseInput = new GetExecResponseInput();

        TaskerInputInfos list = new TaskerInputInfos();

        // One input field per preset, in the order of the preset list. For example, a preset with
        // key "response" and no value gets "%response", a Tasker variable reference.
        for (PresetEntry entry : (ArrayList<PresetEntry>) ExecResponseInputs.presets) {
            // Without a value, the input defaults to "%" followed by its key
            list.add(new TaskerInputInfo(entry.key, entry.label, null, false, entry.value == null ? rd2.s("%", entry.key) : entry.value, 0, 32, null));
        }

        return new TaskerInput(getExecResponseInput, list);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SendExecResponseHelper) controllerLazy.getValue()).b();
    }
}
