/*
 * Ties a config screen storing GetDeleteInput to GetDeleteOutput and DeleteTaskerRunner. Each
 * getter returns the class literal that matches one generic parameter, so the two must change
 * together.
 */
package o;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import de.ixvirex.rpdb.android.activitys.tasker.GetDeleteInput;
import de.ixvirex.rpdb.android.activitys.tasker.GetDeleteOutput;
import de.ixvirex.rpdb.android.activitys.tasker.DeleteTaskerRunner;

/**
 * Tells the Tasker plug-in library the input, output and runner of this config screen.
 */
public final class DeleteTaskerConfigHelper extends TaskerPluginConfigHelper<GetDeleteInput, GetDeleteOutput, DeleteTaskerRunner> {
    /**
     * config is the screen this helper serves; it is handed to the library's base without change.
     */
    public DeleteTaskerConfigHelper(TaskerPluginConfig<GetDeleteInput> config) {
        super(config);
    }

    @Override
    public Class<GetDeleteInput> getInputClass() {
        return GetDeleteInput.class;
    }

    @Override
    public Class<GetDeleteOutput> getOutputClass() {
        return GetDeleteOutput.class;
    }

    @Override
    public Class<DeleteTaskerRunner> getRunnerClass() {
        return DeleteTaskerRunner.class;
    }
}
