/*
 * Decides whether an incoming execution event meets a configured Tasker condition. An event with
 * no output or no attribute name is never satisfied. Otherwise the event is satisfied when the
 * saved list holds the attribute name, "ID_" plus the attribute id, or the "*" wildcard. A null
 * list passes every check.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.condition.TaskerPluginRunnerConditionEvent;

import java.util.ArrayList;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultCondition;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultConditionSatisfied;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultConditionUnsatisfied;

public final class ExecutionTriggerConditionRunner extends TaskerPluginRunnerConditionEvent<GetAttributeInput, GetInfoOutput, GetInfoOutput> {
	public static final int $stable = 8;

	@Override
	public TaskerPluginResultCondition getSatisfiedCondition(Context context, TaskerInput taskerInput, GetInfoOutput output) {
		Object regular = taskerInput.getRegular();
		if ((output != null ? output.getAttribute() : null) == null) {
			return new TaskerPluginResultConditionUnsatisfied();
		}

		ArrayList<String> names = ((GetAttributeInput) regular).getAttributeInput();
		// Example: with the list ["ID_7"], attribute "Sleep" and id 7, the name check fails but
		// "ID_7" matches, so the result is satisfied.
		if (names != null && !names.contains(output.getAttribute())) {
			ArrayList<String> idNames = ((GetAttributeInput) regular).getAttributeInput();
			if (idNames != null && !idNames.contains("ID_" + output.getAttributeId())) {
				ArrayList<String> wildcardNames = ((GetAttributeInput) regular).getAttributeInput();
				if (wildcardNames != null && !wildcardNames.contains("*")) {
					return new TaskerPluginResultConditionUnsatisfied();
				}
			}
		}

		return new TaskerPluginResultConditionSatisfied(context, output, null);
	}
}
