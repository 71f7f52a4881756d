/*
 * Tests the entry-executed and entry-deleted Tasker events. It covers configuring the event
 * screen, and the app broadcasting REQUEST_QUERY when an entry arrives from the phone or is
 * deleted in the app. TaskerHost.query then plays Tasker's condition query for each configured
 * event. Each test starts a StubServer, stores the login and runs refreshAll on a worker thread.
 * The broadcasts the app sends are read from Robolectric's shadow of the Application. Query
 * results are compared against 16 for satisfied and 17 for unsatisfied.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.gson.JsonObject;
import com.joaomgcd.taskerpluginlibrary.extensions.InternalKt;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppInjectContext;
import app.core.MessageType;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.services.DataSyncListener;
import de.ixvirex.rpdb.shared.models.Entry;
import stubs.server.StubServer;

/** The "entry executed" and "entry deleted" events: the config screen as Tasker opens it, and the app raising them. */
@RunWith(RobolectricTestRunner.class)
public class TaskerEventTest {
    /**
     * The same Application whose shadow records the broadcasts the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer stub;
    private AppController controller;

    @Before
    public void start() throws Exception {
        stub = StubServer.start("tasker-key");
        TestLogin.store(TestLogin.configFor(stub));
        controller = AppInjectContext.Companion.getController();
        // Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit(() -> controller.refreshAll(false)).get();
    }

    @After
    public void stop() throws Exception {
        TestLogin.forgetController();
        stub.shutdown();
    }

    /** Opens the screen as Tasker does and waits for its grid (filled from a timer thread, then on the UI thread). */
    private ExecutionTriggerConditionActivity open(Intent edit) throws InterruptedException {
        // The grid is polled up to 100 times at 20 ms, idling the main looper so posts from the
        // timer thread run; if it stays empty the screen is still returned and the callers'
        // asserts fail.
        ExecutionTriggerConditionActivity screen = Robolectric.buildActivity(ExecutionTriggerConditionActivity.class, edit).setup().get();
        for (int i = 0; i < 100 && screen.binding.attributeGrid.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    @Test
    public void theConfigScreenStoresTheTickedAttributeAndTheEventMatchesOnlyIt() throws Exception {
        // The stored intent ticks only Coffee; the next lines read it back as the library would.
        Intent stored = TaskerHost.configureEvent("Coffee");

        TaskerInput<GetAttributeInput> input = InternalKt.getTaskerInput(stored, app, GetAttributeInput.class, null);
        ExecutionTriggerConditionRunner runner = new ExecutionTriggerConditionRunner();
        // Coffee satisfies the condition and Light does not, so only the ticked attribute matches.
        assertTrue(runner.getSatisfiedCondition(app, input, new GetInfoOutput(9L, null, null, "Coffee", 1L)).getSuccess());
        assertFalse(runner.getSatisfiedCondition(app, input, new GetInfoOutput(9L, null, null, "Light", 2L)).getSuccess());
        // Editing it again in Tasker shows the stored choice.
        assertEquals(Arrays.asList("ID_1"), open(stored).getCheckedAttributeNames());
    }

    @Test
    public void anEntryThePhoneSendsForTaskerIsExecutedAndRaisesTheEvent() throws Exception {
        // The entry exists on the server for attribute 1, and its JSON becomes the message body
        // below.
        JsonObject entry = stub.createEntry(1, "2030-01-01T10:00:00");
        DataSyncListener listener = Robolectric.buildService(DataSyncListener.class).create().get();
        // Only the request id, path, source node and data are given; the path ENTRY routes the
        // message to entry handling.
        MessageEvent message = new MessageEvent() {
            public int getRequestId() { return 0; }
            public String getPath() { return MessageType.ENTRY.path; }
            public String getSourceNodeId() { return "phone"; }
            public byte[] getData() { return entry.toString().getBytes(StandardCharsets.UTF_8); }
        };

        // get() waits until handling ends, so the asserts below see its effects.
        Executors.newSingleThreadExecutor().submit(() -> listener.onMessageReceived(message)).get();

        // The id must be recorded as executed by the app's entry executor.
        assertTrue(controller.entryExecutor.entriesExecuted.contains(entry.get("id").getAsLong()));
        // findFirst().get() throws if the app sent no REQUEST_QUERY at all.
        Intent query = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.twofortyfouram.locale.intent.action.REQUEST_QUERY".equals(i.getAction())).findFirst().get();
        // The activity extra names the event's screen, so the query is tied to this event.
        assertEquals(ExecutionTriggerConditionActivity.class.getName(), query.getStringExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY"));
        // Tasker asks each configured event with the data the query passed through.
        assertEquals(16, TaskerHost.query(TaskerHost.configureEvent("Coffee"), query));
        // The same query data run against a Light event comes back unsatisfied.
        assertEquals(17, TaskerHost.query(TaskerHost.configureEvent("Light"), query));
    }

    @Test
    public void anEntryDeletedInTheAppRaisesTheDeleteEvent() throws Exception {
        // Entry 3 comes from the local store; the queries below show it belongs to Coffee.
        Entry coffee = controller.container.getStore().findEntry(3L);

        // The delete runs on a worker thread and get() waits for it, so the broadcast exists
        // before the search.
        Executors.newSingleThreadExecutor().submit(() -> controller.container.deleteEntry(coffee)).get();

        // The activity extra selects the delete event's REQUEST_QUERY among any others the app has
        // sent.
        Intent query = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.twofortyfouram.locale.intent.action.REQUEST_QUERY".equals(i.getAction()))
                .filter(i -> ExecutionDeleteTriggerConditionActivity.class.getName().equals(i.getStringExtra("com.twofortyfouram.locale.intent.extra.ACTIVITY")))
                .findFirst().get();
        // The Coffee delete event is satisfied by the deleted entry, and the Light one is not.
        assertEquals(16, TaskerHost.query(TaskerHost.configureDeleteEvent("Coffee"), query));
        assertEquals(17, TaskerHost.query(TaskerHost.configureDeleteEvent("Light"), query));
    }
}
