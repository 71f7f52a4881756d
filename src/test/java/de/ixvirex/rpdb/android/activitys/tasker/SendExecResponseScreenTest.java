package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.joaomgcd.taskerpluginlibrary.extensions.InternalKt;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "send execution response" action is set up without a screen: its inputs are Tasker variables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendExecResponseScreenTest {

    @Test
    public void theActionStoresOneVariablePerInputTheRunnerReads() {
        SendExecResponseTaskerActivity screen = Robolectric.buildActivity(SendExecResponseTaskerActivity.class,
                new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")).setup().get();

        assertTrue(screen.isFinishing());
        TaskerInput<GetExecResponseInput> input = InternalKt.getTaskerInput(shadowOf(screen).getResultIntent(),
                RuntimeEnvironment.getApplication(), GetExecResponseInput.class, null);
        assertEquals("%entryid", TaskerInputs.read("entryid", input));
        assertEquals("%responsecode", TaskerInputs.read("responsecode", input));
        assertEquals("%response", TaskerInputs.read("response", input));
    }
}
