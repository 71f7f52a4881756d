/*
 * A Tasker config helper, not a view model: it ties a screen storing GetAttributeInput to
 * GetInfoOutput and ExecutionTriggerConditionRunner by returning their class literals.
 */
package o;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import de.ixvirex.rpdb.android.activitys.tasker.GetAttributeInput;
import de.ixvirex.rpdb.android.activitys.tasker.GetInfoOutput;
import de.ixvirex.rpdb.android.activitys.tasker.ExecutionTriggerConditionRunner;

/**
 * Tells the Tasker plug-in library the input, output and runner of this config screen.
 */
public final class ExecutionTriggerConditionViewModel extends TaskerPluginConfigHelper<GetAttributeInput, GetInfoOutput, ExecutionTriggerConditionRunner> {
    public ExecutionTriggerConditionViewModel(TaskerPluginConfig<GetAttributeInput> config) {
        super(config);
    }

    @Override
    public Class<GetAttributeInput> getInputClass() {
        return GetAttributeInput.class;
    }

    /**
     * Must stay the class of the second generic parameter, GetInfoOutput, or the declared types
     * and the returned class disagree.
     */
    @Override
    public Class<GetInfoOutput> getOutputClass() {
        return GetInfoOutput.class;
    }

    @Override
    public Class<ExecutionTriggerConditionRunner> getRunnerClass() {
        return ExecutionTriggerConditionRunner.class;
    }
}
