package de.ixvirex.rpdb.android.activitys.tasker;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfo;

/**
 * Reads the dynamic inputs the configuration screens store under a key (attribute, parameter1,
 * date, ids, ...). A key that is absent gives null.
 */
public final class TaskerInputs {
    private TaskerInputs() {
    }

    public static String read(String key, TaskerInput<?> input) {
        TaskerInputInfo info = input.getDynamic().getByKey(key);
        Object value = info == null ? null : info.getValue();
        return value == null ? null : value.toString();
    }
}
