/*
 * Calls ExecutionTriggerConditionRunner.getSatisfiedCondition directly, without going through
 * Tasker, to check which attribute selections match an executed entry.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "entry executed" event fires for the attributes ticked on its config screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutionTriggerConditionRunnerTest {

    /**
     * Wraps the selection list in a GetAttributeInput inside a TaskerInput, as the library would
     * pass it, and returns whether the condition succeeded.
     */
    private boolean fires(ArrayList<String> selected, GetInfoOutput executed) {
        Context context = RuntimeEnvironment.getApplication();
        TaskerInput<GetAttributeInput> input = new TaskerInput<>(new GetAttributeInput(selected), new TaskerInputInfos());
        return new ExecutionTriggerConditionRunner().getSatisfiedCondition(context, input, executed).getSuccess();
    }

    @Test
    public void matchesByNameIdOrWildcard() {
        GetInfoOutput executed = new GetInfoOutput(5L, "2024-01-02T10:00:00", "02.01.2024 10:00:00", "Light", 7L);
        // The entry's name matches the selection "Light".
        assertEquals(true, fires(new ArrayList<>(Arrays.asList("Light")), executed));
        // ID_7 matching while ID_8 fails shows the id form is compared against the last
        // constructor value, 7.
        assertEquals(true, fires(new ArrayList<>(Arrays.asList("ID_7")), executed));
        assertEquals(true, fires(new ArrayList<>(Arrays.asList("*")), executed));
        // A null selection behaves like "*" and matches any attribute.
        assertEquals(true, fires(null, executed));
        // A list matches only if one of its items matches; here neither the name nor the id does.
        assertEquals(false, fires(new ArrayList<>(Arrays.asList("Door", "ID_8")), executed));
        // An output built from the entry id alone matches nothing, even with a null selection.
        assertEquals(false, fires(null, new GetInfoOutput(5L)));
    }
}
