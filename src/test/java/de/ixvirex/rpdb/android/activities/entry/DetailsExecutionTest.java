package de.ixvirex.rpdb.android.activities.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import de.ixvirex.rpdb.android.activities.ScreenTexts;
import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;
import de.ixvirex.rpdb.shared.models.Entry;

import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An execution from DetailsActivity waits for the response of another client and shows it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsExecutionTest extends DetailsScreens {
    @Test
    public void anExecutionShowsTheResponsesOfOtherClients() throws Exception {
        long before = serverEntry(3) == null ? 0 : serverEntry(3).get("id").getAsLong();
        // The app's websocket, over which the responses of other clients come in.
        WebSocketNotification socket = Robolectric.buildService(WebSocketNotification.class,
                new Intent().setAction("START")).create().startCommand(0, 1).get();
        assertTrue(stub.awaitSocketClients(1, 5000));
        app.wearConfiguration.setIndicateInternetConnectivity(true);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("CREATE_ATTRIBUTE_ID", 3L)).setup().get();
        // The connection state is shown as the configuration asks.
        assertTrue(ScreenTexts.of(details).contains("Online"));
        // An attribute with execution response runs now, without asking for the time.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
        ScreenTexts.click(details, "Save");
        await(() -> serverEntry(3) != null && serverEntry(3).get("id").getAsLong() != before);
        long id = serverEntry(3).get("id").getAsLong();
        // The screen waits for the response (after a short grace time).
        await(() -> details.responseState.busy.getValue());
        stub.respondToExecution(id, "All fine", 0);
        await(() -> details.responseState.response.getValue() != null);
        assertEquals("All fine", details.responseState.response.getValue().getResponse());
        // A later response of another client arrives over the socket while the screen is shown.
        stub.respondToExecution(id, "Second", 0);
        await(() -> details.responseState.received.stream().anyMatch(r -> "Second".equals(r.getResponse())));
        socket.onDestroy();
    }
}
