package de.ixvirex.rpdb.android.activities.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import de.ixvirex.rpdb.android.activities.ScreenTexts;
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
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("CREATE_ATTRIBUTE_ID", 3L)).setup().get();
        // An attribute with execution response runs now, without asking for the time.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
        ScreenTexts.click(details, "Save");
        await(() -> serverEntry(3) != null && serverEntry(3).get("id").getAsLong() != before);
        long id = serverEntry(3).get("id").getAsLong();
        stub.respondToExecution(id, "All fine", 0);
        await(() -> details.responseState.response.getValue() != null);
        assertEquals("All fine", details.responseState.response.getValue().getResponse());
    }
}
