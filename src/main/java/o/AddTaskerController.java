/*
 * Ties a config screen storing GetAddInput to GetAddOutput and AddTaskerRunner through the class
 * objects its getters return; the generic parameters and the getters must name the same types.
 */
package o;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import de.ixvirex.rpdb.android.activitys.tasker.GetAddInput;
import de.ixvirex.rpdb.android.activitys.tasker.GetAddOutput;
import de.ixvirex.rpdb.android.activitys.tasker.AddTaskerRunner;

/**
 * Tells the Tasker plug-in library the input, output and runner of this config screen.
 */
public final class AddTaskerController extends TaskerPluginConfigHelper<GetAddInput, GetAddOutput, AddTaskerRunner> {
    /**
     * config is the screen this helper serves, passed unchanged to the library's base.
     */
    public AddTaskerController(TaskerPluginConfig<GetAddInput> config) {
        super(config);
    }

    @Override
    public Class<GetAddInput> getInputClass() {
        return GetAddInput.class;
    }

    @Override
    public Class<GetAddOutput> getOutputClass() {
        return GetAddOutput.class;
    }

    @Override
    public Class<AddTaskerRunner> getRunnerClass() {
        return AddTaskerRunner.class;
    }
}
