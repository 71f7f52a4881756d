/*
 * Condition runner for a plugin with no input and no output whose isEvent reports true.
 */
package com.fenvolia.taskerpluginlibrary.condition;

import android.content.Context;

import kotlin.Unit;

import shared.ConditionResult;
import shared.PluginInput;
import shared.SatisfiedCondition;

public final class TaskerPluginRunnerConditionNoOutputOrInputOrUpdateEvent extends TaskerPluginRunnerConditionNoOutputOrInput<Unit> {

    @Override
    public ConditionResult getSatisfiedCondition(Context context, PluginInput input, Unit unit) {
        // Every call reports satisfied; only the context is passed, and the remaining arguments
        // are null or fixed.
        return new SatisfiedCondition(context,null,null,6,null);
    }

    @Override
    public boolean isEvent() {
        return true;
    }
}
