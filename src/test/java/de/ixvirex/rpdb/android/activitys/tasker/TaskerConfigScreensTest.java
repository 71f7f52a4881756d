/*
 * Exercises the Tasker configuration screens end to end against a StubServer. Each test builds a
 * configured intent through TaskerHost, fires it, and checks the server's entries or the runner's
 * output. Before each test the login is stored and syncNow(false) loads the app's data; after it
 * the server stops and the controller is forgotten. Add and search for update go through
 * TaskerHost.fire, which uses the library's receiver and service. Add with response and delete
 * call the bundle's runner through the private fire, either on the test thread or inside a future.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction;
import com.joaomgcd.taskerpluginlibrary.extensions.InternalKt;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.TestLogin;

import java.util.concurrent.CompletableFuture;

import o.PresetStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Plays Tasker with the configuration screens: opens each with EDIT_SETTING, fills it, leaves it
 * with back (search for update finishes at once), and fires the stored bundle: through the
 * library's receiver and service (add, search for update), or straight at the runner the bundle
 * names (add with response, delete).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskerConfigScreensTest {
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
    public void addScreenConfiguresTheEntryTheFireIntentCreates() throws Exception {
        Intent configured = TaskerHost.configureAdd();
        // The created entry is expected at index before, so it must be appended at the end of the
        // server's list.
        int before = server.entries().size();

        Intent answer = TaskerHost.fire(configured);

        assertEquals(-1, answer.getIntExtra(TaskerHost.RESULT_CODE, 0));
        JsonObject created = server.entries().get(before);
        assertEquals(2L, created.getAsJsonObject("attribute").get("id").getAsLong());
        // Parameter order follows the screen: the room spinner's choice at index 1 (index 0 is the
        // empty choice) gives kitchen, and the text field gives 20.
        assertEquals("kitchen", created.getAsJsonArray("parameters").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("20", created.getAsJsonArray("parameters").get(1).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void addResponseScreenConfiguresTheExecutionTheRunnerWaitsFor() throws Exception {
        Intent configured = TaskerHost.configureAddResponse();
        int before = server.entries().size();

        // The runner blocks until a response arrives, so it runs on a CompletableFuture thread
        // while this thread supplies the response.
        CompletableFuture<TaskerPluginResult> running = CompletableFuture.supplyAsync(() -> fire(configured, GetAddResponseInput.class));
        // Waits up to 100 rounds of 50 ms for the runner's entry to appear on the server.
        for (int i = 0; i < 100 && server.entries().size() == before; i++) {
            Thread.sleep(50);
        }
        long id = server.entries().get(before).get("id").getAsLong();
        // The response is sent again every 100 ms until the future completes, so the test does not
        // depend on when the runner starts listening.
        for (int i = 0; i < 100 && !running.isDone(); i++) {
            server.respondToExecution(id, "all fine", 200);
            Thread.sleep(100);
        }

        // running.get() waits for the runner; a result other than success would fail this cast.
        GetAddResponseOutput output = (GetAddResponseOutput) ((TaskerPluginResultSucess) running.get()).getRegular();
        assertEquals("all fine", output.getResponse());
        // Integer.valueOf makes both sides Integer, so the comparison is between objects of the
        // same type.
        assertEquals(Integer.valueOf(200), output.getResponseCode());
    }

    @Test
    public void deleteScreenInIdsModeHandsTheIdsToTheRunner() throws Exception {
        TaskerPluginResult result = fire(TaskerHost.configureDeleteIds("3,4"), GetDeleteInput.class);

        // The count comes back as the string "2", one for each id deleted.
        assertEquals("2", ((GetDeleteOutput) ((TaskerPluginResultSucess) result).getRegular()).getCount());
        assertTrue(server.entries().stream().noneMatch(e -> e.get("id").getAsLong() >= 3));
        // The app's list drops them at once too.
        assertNull(AppInjectContext.Companion.getController().container.getStore().findEntry(4L));
    }

    @Test
    public void deleteScreenInRelativeModeMatchesAnyValueOfParametersTheAttributeLacks() throws Exception {
        // As on a fresh start, before any delete was set up.
        PresetStore.entries.forEach(entry -> entry.value = null);
        // With the presets reset, Coffee entries from now over the next 7200 (offset 0) are
        // removed; the assertions expect exactly one, entry 3.
        TaskerPluginResult result = fire(TaskerHost.configureDeleteRelative("Coffee", "7200"), GetDeleteInput.class);

        assertEquals("1", ((GetDeleteOutput) ((TaskerPluginResultSucess) result).getRegular()).getCount());
        assertTrue(server.entries().stream().noneMatch(e -> e.get("id").getAsLong() == 3));
    }

    @Test
    public void searchForUpdateFiredPullsAnotherClientsEntryIntoTheApp() throws Exception {
        // The search-for-update screen finishes at once; only its result intent is used.
        SearchForUpdateTaskerActivity screen = TaskerHost.open(SearchForUpdateTaskerActivity.class);
        // As at the app's start: the first search learns the server's version.
        AppInjectContext.Companion.getController().syncTimes.checkForUpdates();
        // The entry is created directly on the server after the version check, so the app does not
        // have it until the fire pulls it in.
        long created = server.createEntry(1, "2030-01-01T10:00:00").get("id").getAsLong();

        Intent answer = TaskerHost.fire(shadowOf(screen).getResultIntent());

        assertEquals(-1, answer.getIntExtra(TaskerHost.RESULT_CODE, 0));
        // The entry the fire pulled in must now be in the local store.
        assertNotNull(AppInjectContext.Companion.getController().container.getStore().findEntry(created));
    }

    /** As the library does on FIRE_SETTING: the runner named in the bundle, on the input read from it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private <I> TaskerPluginResult fire(Intent configured, Class<I> inputClass) {
        try {
            // The configured intent's bundle holds both the inputs and the runner's class name.
            Bundle bundle = configured.getBundleExtra(TaskerHost.BUNDLE);
            Intent fire = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING").putExtra(TaskerHost.BUNDLE, bundle);
            // getRunnerClass reads that class name, and the runner is built with its no-argument
            // constructor.
            TaskerPluginRunnerAction runner = (TaskerPluginRunnerAction) Class.forName(InternalKt.getRunnerClass(bundle))
                    .getDeclaredConstructor().newInstance();
            // The input is read from the FIRE_SETTING intent the same way the library reads it,
            // then the runner runs on the calling thread.
            return runner.run(context, InternalKt.getTaskerInput(fire, context, inputClass, null));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the test fails rather than throwing
            // a checked exception.
            throw new AssertionError(e);
        }
    }
}
