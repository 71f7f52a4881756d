/*
 * Pairs a config screen holding a GetExecResponseInput with GetSendExecResponseOutput and
 * SendExecResponseRunner by returning their class objects to the library's helper base. The
 * generic parameters and the three getters name the same types, so a change to one must be made in
 * both.
 */
package core;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import de.ixvirex.rpdb.android.activitys.tasker.GetExecResponseInput;
import de.ixvirex.rpdb.android.activitys.tasker.GetSendExecResponseOutput;
import de.ixvirex.rpdb.android.activitys.tasker.SendExecResponseRunner;

/**
 * Tells the Tasker plug-in library the input, output and runner of this config screen.
 */
public final class SendExecResponseHelper extends TaskerPluginConfigHelper<GetExecResponseInput, GetSendExecResponseOutput, SendExecResponseRunner> {
    /**
     * config is the screen this helper serves, handed on unchanged to the library's base.
     */
    public SendExecResponseHelper(TaskerPluginConfig<GetExecResponseInput> config) {
        super(config);
    }

    @Override
    public Class<GetExecResponseInput> getInputClass() {
        return GetExecResponseInput.class;
    }

    @Override
    public Class<GetSendExecResponseOutput> getOutputClass() {
        return GetSendExecResponseOutput.class;
    }

    @Override
    public Class<SendExecResponseRunner> getRunnerClass() {
        return SendExecResponseRunner.class;
    }
}
