/*
 * Checks the Tasker action runners by calling their run method directly with hand-built
 * TaskerInput objects, against a stub server. Before each test, logIn starts the server, stores a
 * login configuration that points at it, and runs a sync so the app's store holds the seeded
 * entries. After each test, forgetController stops the server and drops the shared controller.
 * Each test then checks both the plugin result and the server's entry list.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfo;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The Tasker actions' runners, fed as Tasker's fire intent feeds them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TaskerRunnersTest {
    private StubServer server;
    private Context context;

    @Before
    public void logIn() throws Exception {
        // The server is started first so that the configuration built from it just below carries
        // its URLs.
        server = StubServer.start("tasker-key");
        context = RuntimeEnvironment.getApplication();
        TestLogin.store(TestLogin.configFor(server));
        // This sync copies the server's entries into the app's store, so the later findEntry check
        // starts from the seeded list.
        AppInjectContext.Companion.getController().syncNow(false);
    }

    @After
    public void forgetController() throws Exception {
        // The server stops before the controller is dropped.
        server.shutdown();
        TestLogin.forgetController();
    }

    /** The dynamic values a configuration screen stores: key, value, key, value, ... */
    private static <T> TaskerInput<T> input(T regular, String... keyValues) {
        TaskerInputInfos infos = new TaskerInputInfos();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Each key-value pair becomes one info: the key is used as both its first and second
            // argument, the value comes from the next element, and the pair's start index is
            // passed as the last argument. For example, ("attribute", "", "date",
            // "2027-01-02T10:00:00") gives two infos, at 0 and 2. An odd count of strings makes
            // keyValues[i + 1] throw ArrayIndexOutOfBoundsException.
            infos.add(new TaskerInputInfo(keyValues[i], keyValues[i], null, false, keyValues[i + 1], i));
        }
        return new TaskerInput<>(regular, infos);
    }

    @Test
    public void addWithAnEmptyAttributeGivesTheErrorResult() {
        // The count before the run lets the test prove that the failed add created nothing.
        int before = server.entries().size();

        TaskerPluginResult result = new AddTaskerRunner().run(context,
                input(new GetAddInput(false, false), "attribute", "", "date", "2027-01-02T10:00:00"));

        assertFalse(result.getSuccess());
        assertEquals(before, server.entries().size());
    }

    @Test
    public void deleteRelativeHasTheServerDeleteTheAttributesEntriesInTheSpan() {
        TaskerPluginResult result = new DeleteTaskerRunner().run(context,
                input(new GetDeleteInput("relative"), "attribute", "Coffee", "next", "2h", "offset", "0"));

        // Seeded Coffee entries: 1 two hours ago, 3 in an hour.
        assertEquals("1", ((GetDeleteOutput) ((TaskerPluginResultSucess) result).getRegular()).getCount());
        // With next "2h" and offset "0", the span reaches from now to two hours ahead, so entry 3
        // (due in an hour) is deleted.
        assertTrue(server.entries().stream().noneMatch(e -> e.get("id").getAsLong() == 3));
        // Entry 1 lies two hours in the past, outside the span, so it stays.
        assertTrue(server.entries().stream().anyMatch(e -> e.get("id").getAsLong() == 1));
        // The app's list drops it at once too.
        assertNull(AppInjectContext.Companion.getController().container.getStore().findEntry(3L));
    }
}
