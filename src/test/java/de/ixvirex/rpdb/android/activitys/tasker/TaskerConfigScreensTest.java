package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction;
import com.joaomgcd.taskerpluginlibrary.extensions.InternalKt;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.shared.models.Attribute;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Plays Tasker with the three big configuration screens: opens each with EDIT_SETTING, fills it,
 * leaves it with back, and fires the runner the result names with the stored bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskerConfigScreensTest {
    private static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    private StubServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start("tasker-key");
        context = RuntimeEnvironment.getApplication();
        TestLogin.store(TestLogin.configFor(server));
        AppInjectContext.Companion.getController().syncNow(false);
    }

    @After
    public void logOut() throws Exception {
        server.shutdown();
        TestLogin.forgetController();
    }

    @Test
    public void addScreenConfiguresTheEntryTheRunnerCreates() throws Exception {
        AddTaskerActivity screen = open(AddTaskerActivity.class);
        waitFor(() -> screen.attributes.size() > 1);
        select(screen.binding.attributeSpinner, screen.attributes, "Light");
        waitFor(() -> screen.parameterViews.size() == 2);
        // Room: forced presets, with the empty choice first.
        ((Spinner) screen.parameterViews.get(0).input).setSelection(1);
        ((EditText) screen.parameterViews.get(1).input).setText("20");
        screen.binding.dateInput.setText("2027-01-02T10:00:00");
        int before = server.entries().size();

        TaskerPluginResult result = fire(back(screen), GetAddInput.class);

        assertTrue(result.getSuccess());
        JsonObject created = server.entries().get(before);
        assertEquals(2L, created.getAsJsonObject("attribute").get("id").getAsLong());
        assertEquals("kitchen", created.getAsJsonArray("parameters").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("20", created.getAsJsonArray("parameters").get(1).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void addResponseScreenConfiguresTheExecutionTheRunnerWaitsFor() throws Exception {
        AddResponseTaskerActivity screen = open(AddResponseTaskerActivity.class);
        waitFor(() -> screen.attributes.size() > 1);
        select(screen.binding.attributeSpinner, screen.attributes, "Status check");
        screen.binding.timeoutInput.setText("10");
        Intent configured = back(screen);
        int before = server.entries().size();

        CompletableFuture<TaskerPluginResult> running = CompletableFuture.supplyAsync(() -> fire(configured, GetAddResponseInput.class));
        for (int i = 0; i < 100 && server.entries().size() == before; i++) {
            Thread.sleep(50);
        }
        long id = server.entries().get(before).get("id").getAsLong();
        for (int i = 0; i < 100 && !running.isDone(); i++) {
            server.respondToExecution(id, "all fine", 200);
            Thread.sleep(100);
        }

        GetAddResponseOutput output = (GetAddResponseOutput) ((TaskerPluginResultSucess) running.get()).getRegular();
        assertEquals("all fine", output.getResponse());
        assertEquals(Integer.valueOf(200), output.getResponseCode());
    }

    @Test
    public void deleteScreenInIdsModeHandsTheIdsToTheRunner() throws Exception {
        DeleteTaskerActivity screen = open(DeleteTaskerActivity.class);
        waitFor(() -> screen.attributes.size() > 2);
        select(screen.binding.cmbTaskerDeleteAttribut, screen.attributes, "*");
        screen.binding.rdbTaskerDeleteIds.setChecked(true);
        screen.binding.txtTaskerDeleteIds.setText("1,2");

        TaskerPluginResult result = fire(back(screen), GetDeleteInput.class);

        assertEquals("2", ((GetDeleteOutput) ((TaskerPluginResultSucess) result).getRegular()).getCount());
        assertTrue(server.entries().stream().noneMatch(e -> e.get("id").getAsLong() <= 2));
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent edit = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").setClass(context, screen);
        return Robolectric.buildActivity(screen, edit).setup().get();
    }

    /** Runs the main looper until the condition holds (the screens load on a timer thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(condition.getAsBoolean());
    }

    private static void select(Spinner spinner, List<Attribute> attributes, String name) {
        for (int i = 0; i < attributes.size(); i++) {
            if (name.equals(attributes.get(i).getName())) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The back key ends the screen; its result carries Tasker's bundle. */
    private static Intent back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    /** As the library does on FIRE_SETTING: the runner named in the bundle, on the input read from it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private <I> TaskerPluginResult fire(Intent configured, Class<I> inputClass) {
        try {
            Bundle bundle = configured.getBundleExtra(BUNDLE);
            Intent fire = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING").putExtra(BUNDLE, bundle);
            TaskerPluginRunnerAction runner = (TaskerPluginRunnerAction) Class.forName(InternalKt.getRunnerClass(bundle))
                    .getDeclaredConstructor().newInstance();
            return runner.run(context, InternalKt.getTaskerInput(fire, context, inputClass, null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
