/*
 * Decides whether an event satisfies the condition by comparing the event's attribute with the
 * names saved in GetAttributeInputDelete by the configuration screen.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.condition.TaskerPluginRunnerConditionEvent;

import java.util.ArrayList;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultCondition;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultConditionSatisfied;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultConditionUnsatisfied;

public final class ExecutionDeleteTriggerConditionRunner extends TaskerPluginRunnerConditionEvent<GetAttributeInputDelete, GetInfoOutputDelete, GetInfoOutputDelete>
{
    @Override
    public TaskerPluginResultCondition getSatisfiedCondition(Context context, TaskerInput input, GetInfoOutputDelete output)
    {
        ArrayList configs;

        // An event with no output, or with no attribute, never satisfies the condition.
        if ((output == null ? null : output.getAttribute()) == null)
        {
            TaskerPluginResultConditionUnsatisfied satisfiedFalse;
            satisfiedFalse = new TaskerPluginResultConditionUnsatisfied();
            return satisfiedFalse;
        } //end if

        configs = ((GetAttributeInputDelete) input.getRegular()).getAttributeInput();
        // Satisfied when no list was saved, when the list holds the event's attribute, or when it
        // holds "*"; only a list naming neither gives unsatisfied.
        if (configs != null && !configs.contains(output.getAttribute()))
        {
            // "*" selects every attribute
            ArrayList configs1;
            configs1 = ((GetAttributeInputDelete) input.getRegular()).getAttributeInput();
            if (configs1 != null && !configs1.contains("*"))
            {
                TaskerPluginResultConditionUnsatisfied satisfiedFalse;
                satisfiedFalse = new TaskerPluginResultConditionUnsatisfied();
                return satisfiedFalse;
            } //end if
        } //end if

        TaskerPluginResultConditionSatisfied satisfied;
        // The satisfied result carries the event's output along with the context.
        satisfied = new TaskerPluginResultConditionSatisfied(context, output, null);
        return satisfied;
    }
}
