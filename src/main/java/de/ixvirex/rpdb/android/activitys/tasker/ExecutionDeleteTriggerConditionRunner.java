package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.fenvolia.taskerpluginlibrary.condition.TaskerPluginRunnerConditionEvent;

import java.util.ArrayList;

import o.an4;
import o.bn4;
import o.yl4;
import o.zm4;

/**
 * Decides whether a delete event matches the attributes chosen on the configuration screen.
 */
public final class ExecutionDeleteTriggerConditionRunner extends TaskerPluginRunnerConditionEvent<GetAttributeInputDelete, GetInfoOutputDelete, GetInfoOutputDelete>
{
    @Override
    public zm4 getSatisfiedCondition(Context context, yl4 input, GetInfoOutputDelete output)
    {
        ArrayList configs;

        // An event without an attribute name never satisfies the condition.
        if ((output == null ? null : output.getAttribute()) == null)
        {
            bn4 satisfiedFalse;
            satisfiedFalse = new bn4();
            return satisfiedFalse;
        } //end if

        configs = ((GetAttributeInputDelete) input.a).getAttributeInput();
        // A null configuration list matches every attribute. Otherwise the condition is satisfied
        // only when the list holds the event's attribute or "*".
        if (configs != null && !configs.contains(output.getAttribute()))
        {
            // "*" selects every attribute
            ArrayList configs1;
            configs1 = ((GetAttributeInputDelete) input.a).getAttributeInput();
            if (configs1 != null && !configs1.contains("*"))
            {
                bn4 satisfiedFalse;
                satisfiedFalse = new bn4();
                return satisfiedFalse;
            } //end if
        } //end if

        an4 satisfied;
        satisfied = new an4(context, output, null, 4, null);
        return satisfied;
    }
}
