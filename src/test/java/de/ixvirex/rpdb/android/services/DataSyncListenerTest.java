/*
 * Plays the phone by building the watch's DataSyncListener as a service and handing it
 * MessageEvents, each run to completion on a worker thread. A SETTINGS message is checked for what
 * it leaves in the Room database, the injected RpdbConfig and the sync state, and for the login
 * screen then moving on to the main screen. A LOG_REQUEST message is answered through a
 * MessageSender registered in the injector, and the log file must exist while sending and be gone
 * afterwards. Static state (the controller holder and Logger2.logDirectory) is reset after each
 * test.
 */
package de.ixvirex.rpdb.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.main.NotLoggedInActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppInjectContext;
import app.core.Logger2;
import app.core.MessageSender;
import app.core.MessageType;
import app.core.RpdbConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import stubs.server.StubServer;

/** The phone is played by delivering its messages to the listener, as the data layer would. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncListenerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;
    private AppController controller;
    private DataSyncListener listener;

    @Before
    public void start() throws Exception {
        server = StubServer.start("watch-key");
        controller = AppInjectContext.Companion.getController();
        // buildService(...).create() runs the service's onCreate, as the system would, before any
        // message arrives.
        listener = Robolectric.buildService(DataSyncListener.class).create().get();
    }

    @After
    public void stop() throws Exception {
        // The holder is static and outlives the test's application.
        TestLogin.forgetController();
        // The log test points this static directory at a temporary folder; clearing it keeps later
        // tests from writing into a folder that is already deleted.
        Logger2.logDirectory = null;
        server.shutdown();
    }

    /** Like the data layer, delivers on a thread of its own (Room refuses the main thread). */
    private void deliver(MessageType type, String data) throws Exception {
        // Only these four methods are implemented. The payload is the string's UTF-8 bytes, and an
        // empty string gives an empty array.
        MessageEvent event = new MessageEvent() {
            public int getRequestId() { return 0; }
            public String getPath() { return type.path; }
            public String getSourceNodeId() { return "phone"; }
            public byte[] getData() { return data.getBytes(StandardCharsets.UTF_8); }
        };
        // onWorker blocks until the listener returns, so the assertions after deliver see the full
        // effect of the message.
        onWorker(() -> {
            listener.onMessageReceived(event);
            return null;
        });
    }

    private static <T> T onWorker(Callable<T> task) throws Exception {
        // A new single-thread executor is made for each call. get() waits for the task and
        // rethrows its failure wrapped in an ExecutionException, and the finally block shuts the
        // executor down either way.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(task).get();
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void settingsFromThePhoneAreStoredAndLogTheWatchIn() throws Exception {
        // The watch starts logged out; the SETTINGS message alone has to log it in.
        assertFalse(controller.syncState.isLoggedIn());

        // The payload is the JSON a phone sends, with the stub server's URLs and the same key the
        // server was started with.
        deliver(MessageType.SETTINGS, "{\"configId\":1,\"apiUrl\":\"" + server.apiUrl() + "\",\"socketUrl\":\""
                + server.socketUrl() + "\",\"apiKey\":\"watch-key\",\"apiKeyId\":4,\"userName\":\"anna\",\"pullInterval\":300}");

        Database db = (Database) controller.injector.resolve(Database.class, null, false, null);
        // The DAO read runs on a worker thread too, since Room refuses queries on the main thread.
        WearOsConfiguration stored = onWorker(() -> db.getConfigDao().latest());
        assertEquals(1L, stored.getConfigId());
        assertEquals("watch-key", stored.getApiKey());
        // Besides the database row, the live RpdbConfig in the injector must carry the new API
        // URL.
        assertEquals(server.apiUrl(), ((RpdbConfig) controller.injector.resolve(RpdbConfig.class, null, false, null)).getApiUrl());
        assertTrue(controller.syncState.isLoggedIn());
        assertEquals("anna", controller.syncState.getUserName());
        // The login screen now leads on to the main screen.
        Robolectric.buildActivity(NotLoggedInActivity.class).setup();
        // Setting up the login activity must start MainActivity straight away, now that the sync
        // state is logged in.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLogRequestIsAnsweredWithTheLogAndTheFileIsDeleted() throws Exception {
        // The log goes into the rule's temporary folder, which is removed after the test.
        Logger2.logDirectory = folder.getRoot();
        controller.getLogger().log("w", "Attribute #7 not found");
        File logFile = controller.getLogger().getLogFile();
        // This snapshot of the log is what the reply is expected to begin with.
        String before = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        List<String> sent = new ArrayList<>();
        // This registration replaces the app's sender. It records each message and reports success
        // at once, and the listener's deletion of the file depends on that success.
        controller.injector.register(MessageSender.class, new MessageSender() {
            @Override
            public void send(MessageType type, String message, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
                // The log stays on disk until the phone took it.
                assertTrue(logFile.exists());
                sent.add(type + ": " + message);
                onSuccess.invoke();
            }
        });

        deliver(MessageType.LOG_REQUEST, "");

        assertEquals(1, sent.size());
        // The reply is the type name, ": ", the earlier log content, and then the line the
        // listener logs on receiving the request. So the line is written before the file is read.
        // The first argument shows the actual message if the check fails.
        assertTrue(sent.get(0), sent.get(0).startsWith("LOG_RESPONSE: " + before)
                && sent.get(0).endsWith("Received request to send log messages\n"));
        assertTrue(before.contains("Attribute #7 not found"));
        // The file is deleted only after the sender reported success.
        assertFalse(logFile.exists());
    }
}
