/*
 * Connects the add-with-response Tasker config screen to the classes the plug-in library works
 * with. The generic types and the three overrides must name the same input, output and runner
 * classes, because each override returns the class object of the matching type parameter.
 */
package common;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import de.ixvirex.rpdb.android.activitys.tasker.GetAddResponseInput;
import de.ixvirex.rpdb.android.activitys.tasker.GetAddResponseOutput;
import de.ixvirex.rpdb.android.activitys.tasker.AddResponseTaskerRunner;

/**
 * Tells the Tasker plug-in library the input, output and runner of this config screen.
 */
public final class AddResponseConfigHelper extends TaskerPluginConfigHelper<GetAddResponseInput, GetAddResponseOutput, AddResponseTaskerRunner> {
    /**
     * The screen is handed on to the base helper; this class keeps no state of its own.
     */
    public AddResponseConfigHelper(TaskerPluginConfig<GetAddResponseInput> config) {
        super(config);
    }

    @Override
    public Class<GetAddResponseInput> getInputClass() {
        return GetAddResponseInput.class;
    }

    @Override
    public Class<GetAddResponseOutput> getOutputClass() {
        return GetAddResponseOutput.class;
    }

    @Override
    public Class<AddResponseTaskerRunner> getRunnerClass() {
        return AddResponseTaskerRunner.class;
    }
}
