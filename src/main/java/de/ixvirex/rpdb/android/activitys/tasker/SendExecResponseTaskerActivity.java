/*
 * Tasker configuration screen for the send-execution-response action. It describes the action's
 * inputs as one TaskerInputInfo per entry in ExecResponseInputs.presets, paired with an empty
 * GetExecResponseInput. On creation it hands control to the helper's finishForTasker, and
 * assignFromInput ignores what Tasker passes back.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfo;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;

import java.util.ArrayList;

import core.ExecResponseInputs;
import core.SendExecResponseHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import o.PresetEntry;

public final class SendExecResponseTaskerActivity extends Activity implements TaskerPluginConfig {
    /**
     * Created lazily on first getValue in onCreate, with this activity as its argument.
     */
    public final Lazy controllerLazy = LazyKt.lazy(() -> new SendExecResponseHelper(this));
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
        GetExecResponseInput getExecResponseInput = new GetExecResponseInput();

        TaskerInputInfos list = new TaskerInputInfos();

        // If presets is not an ArrayList, this cast throws ClassCastException; the element type is
        // only checked as each entry is read.
        for (PresetEntry entry : (ArrayList<PresetEntry>) ExecResponseInputs.presets) {
            // Without a value, the input defaults to "%" followed by its key
            list.add(new TaskerInputInfo(entry.key, entry.label, null, false, entry.value == null ? "%" + entry.key : entry.value, Integer.MAX_VALUE));
        }

        // The input object stays empty; only the info list carries keys, labels and default
        // values.
        return new TaskerInput(getExecResponseInput, list);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SendExecResponseHelper) controllerLazy.getValue()).finishForTasker();
    }
}
