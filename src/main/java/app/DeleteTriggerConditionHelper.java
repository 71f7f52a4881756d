/*
 * Binds a Tasker plug-in configuration screen to its input, output and runner types by returning
 * their class objects; the constructor only hands the config to the library's base helper, which
 * works from these three classes.
 */
package app;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import de.ixvirex.rpdb.android.activitys.tasker.GetAttributeInputDelete;
import de.ixvirex.rpdb.android.activitys.tasker.GetInfoOutputDelete;
import de.ixvirex.rpdb.android.activitys.tasker.ExecutionDeleteTriggerConditionRunner;

/**
 * Tells the Tasker plug-in library the input, output and runner of this config screen.
 */
public final class DeleteTriggerConditionHelper extends TaskerPluginConfigHelper<GetAttributeInputDelete, GetInfoOutputDelete, ExecutionDeleteTriggerConditionRunner> {
    /**
     * The generic bound requires the config's input type to match the helper's input type.
     */
    public DeleteTriggerConditionHelper(TaskerPluginConfig<GetAttributeInputDelete> config) {
        super(config);
    }

    @Override
    public Class<GetAttributeInputDelete> getInputClass() {
        return GetAttributeInputDelete.class;
    }

    @Override
    public Class<GetInfoOutputDelete> getOutputClass() {
        return GetInfoOutputDelete.class;
    }

    @Override
    public Class<ExecutionDeleteTriggerConditionRunner> getRunnerClass() {
        return ExecutionDeleteTriggerConditionRunner.class;
    }
}
