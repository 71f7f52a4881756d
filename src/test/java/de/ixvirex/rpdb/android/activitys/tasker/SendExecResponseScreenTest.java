/*
 * Sets up the send-execution-response Tasker action and fires it with Tasker variables filled in,
 * then checks that the StubServer receives the response from the app. The test logs in and loads
 * the data, then starts WebSocketNotification. It waits until the server sees one socket client
 * and the socket's state reaches 3. Only then does it open the configuration screen, which
 * finishes at once, and fire its result bundle through TaskerHost.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The "send execution response" action is set up without a screen: its inputs are Tasker
 * variables, which Tasker fills when it fires the action; the runner answers over the app's socket.
 */
@RunWith(RobolectricTestRunner.class)
public class SendExecResponseScreenTest {
    private StubServer stub;

    @After
    public void stop() throws Exception {
        TestLogin.forgetController();
        stub.shutdown();
    }

    @Test
    public void theStoredVariablesFilledByTaskerAreSentAsTheEntrysResponse() throws Exception {
        stub = StubServer.start("tasker-key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setSocketUrl(stub.socketUrl());
        TestLogin.store(stored);
        AppController app = AppInjectContext.Companion.getController();
        assertTrue(app.refreshAll(false));
        WebSocketNotification service = Robolectric.buildService(WebSocketNotification.class,
                new Intent().setAction("START")).create().startCommand(0, 1).get();
        assertTrue(stub.awaitSocketClients(1, 5000));
        // Polls up to 100 times at 20 ms; the loop ends without an assert, so a socket that stays
        // in another state only shows up in the later response check.
        for (int i = 0; i < 100 && service.webSocket.state != 3; i++) {
            Thread.sleep(20);
        }

        SendExecResponseTaskerActivity screen = Robolectric.buildActivity(SendExecResponseTaskerActivity.class,
                new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING")).setup().get();
        // The screen finishes during setup without any input; its result intent already carries
        // the bundle holding the variable names.
        assertTrue(screen.isFinishing());
        // The action answers only ids of zero or below: entries of a no-DB attribute ("Ping").
        long id = stub.createEntry(4, "2030-01-01T10:00:00").get("id").getAsLong();
        // withVariables replaces each bundle string equal to a key, e.g. "%response", with its
        // value, "all fine", before the fire.
        Intent answer = TaskerHost.fire(TaskerHost.withVariables(shadowOf(screen).getResultIntent(),
                Map.of("%entryid", String.valueOf(id), "%responsecode", "200", "%response", "all fine")));

        // -1 equals Activity.RESULT_OK and is what the completion intent must carry.
        assertEquals(-1, answer.getIntExtra(TaskerHost.RESULT_CODE, 0));
        // The response has to reach the server within the 5000 ms given.
        JsonObject response = stub.awaitAppResponse(id, 5000);
        assertNotNull(response);
        assertEquals("all fine", response.get("response").getAsString());
        // The code, sent as the string "200", must arrive as the number 200.
        assertEquals(200, response.get("response_code").getAsInt());
    }
}
