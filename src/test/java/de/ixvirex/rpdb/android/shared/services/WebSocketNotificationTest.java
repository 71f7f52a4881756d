/*
 * Checks, under Robolectric, that the WebSocketNotification service connects to a StubServer and
 * carries the traffic between the server and the app. The test stores a login configuration that
 * points at the stub, refreshes the AppController, and registers a listener on ResponseManager
 * before it starts the service. Entries created on the stub must reach the app's store, and
 * execution requests must be answered. Another client's execution answer must reach the listener.
 * Finally a wrong API key must leave the socket failed with no reconnect attempts. The await
 * helper polls conditions that other threads change.
 */
package de.ixvirex.rpdb.android.shared.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.google.gson.JsonObject;

import de.ixvirex.rpdb.android.TestLogin;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.AppInjectContext;
import app.core.ApplicationUpdater;
import app.core.ResponseManager;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebSocketNotificationTest {

    @After
    public void forgetController() {
        // Runs after each test, including one that failed, so the controller set up through
        // TestLogin does not carry over.
        TestLogin.forgetController();
    }

    /**
     * Polls up to 750 times with 20 ms between checks, so it waits about 15 s. It does not run the
     * main looper. The final assertion turns a timeout into a test failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pushedUpdatesAndExecutionsReachTheAppAndA4xxHandshakeStops() throws Exception {
        // The stub accepts this key. Near the end the test switches to a different key to get the
        // refused handshake.
        StubServer stub = StubServer.start("socket-key");
        try {
            WearOsConfiguration stored = TestLogin.configFor(stub);
            // The service opens its socket at this URL, so it reaches the stub rather than a real
            // server.
            stored.setSocketUrl(stub.socketUrl());
            TestLogin.store(stored);
            AppController app = AppInjectContext.Companion.getController();
            // The test changes this same configuration object later, and the following connect()
            // is expected to use the changed key.
            WearOsConfiguration config = (WearOsConfiguration) app.injector.lookup(WearOsConfiguration.class);
            // The refresh must succeed before the updater's version is compared with the stub's
            // version.
            assertTrue(app.refreshAll(false));
            ApplicationUpdater updater = (ApplicationUpdater) app.injector.resolve(ApplicationUpdater.class, null, true, null);
            // The response listener adds to this list while the test thread polls it, so a
            // concurrent list is used.
            List<SocketExecutionResponse> shown = new CopyOnWriteArrayList<>();
            ResponseManager responses = (ResponseManager) app.injector.resolve(ResponseManager.class, null, true, null);
            responses.activities.add(shown::add);

            // The START action starts the service, using flags 0 and start id 1.
            WebSocketNotification service = Robolectric.buildService(WebSocketNotification.class,
                    new Intent().setAction("START")).create().startCommand(0, 1).get();
            // Waits up to 5000 ms until the stub has exactly one socket client.
            assertTrue(stub.awaitSocketClients(1, 5000));
            // The state is set before the notification is shown: wait for the notification.
            await(() -> shadowOf(service).getLastForegroundNotification() != null && "Connected to the server".equals(
                    String.valueOf(shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));

            // Another client's change arrives as an update frame.
            long created = stub.createEntry(1, "2030-01-01T10:00:00").get("id").getAsLong();
            // The version is taken before the entries are applied: wait for the entry itself.
            await(() -> updater.version == stub.version() && app.container.getStore().findEntry(created) != null);
            // An entry of a no-DB attribute is never stored on the server; it comes as no_db.
            long noDb = stub.createEntry(4, "2030-01-01T10:00:00").get("id").getAsLong();
            await(() -> app.container.getStore().findEntry(noDb) != null);

            // An execution request is executed and answered; another client's answer is shown.
            long id = stub.createEntry(3, "2030-01-01T10:00:00").get("id").getAsLong();
            // The stub sends the app an execution request for entry id. awaitAppResponse then
            // waits up to 15 s for the app's answer, and a null means no answer arrived.
            stub.pushExecResponse(id);
            JsonObject answer = stub.awaitAppResponse(id, 15000);
            assertNotNull(answer);
            assertEquals(0, answer.get("response_code").getAsInt());
            // The stub plays another client that answers with "done", and that answer is expected
            // to reach the ResponseManager listener registered above.
            stub.respondToExecution(id, "done", 2);
            await(() -> !shown.isEmpty());
            assertEquals("done", shown.get(0).getResponse());

            // A refused handshake (wrong API key: 401) stops the reconnects.
            config.setApiKey("wrong-key");
            // Reconnects with the key just changed; the stub rejects the handshake.
            service.connect();
            await(() -> "service_webSocket_connectionFailed".equals(service.currentState));
            // 4 is the socket state the service is expected to keep after the refused handshake. A
            // reconnect count of 0 shows that no retry was scheduled.
            assertEquals(4, service.webSocket.state);
            assertEquals(0, service.webSocket.reconnectAttempts);
        } finally {
            // Shuts the stub down in finally, so its socket and server also stop when an assertion
            // fails.
            stub.shutdown();
        }
    }
}
