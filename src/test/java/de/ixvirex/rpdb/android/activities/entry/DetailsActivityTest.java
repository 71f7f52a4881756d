/*
 * Each test builds DetailsActivity, with or without a CREATE_ATTRIBUTE_ID extra, and drives it
 * through the screens it starts for a result. It then checks the activity's entry state, what
 * reached the server, or the local store, using the app, server and helpers it inherits.
 */
package de.ixvirex.rpdb.android.activities.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import de.ixvirex.rpdb.android.activities.ScreenTexts;
import de.ixvirex.rpdb.android.activities.attribute.AttributePicker;
import de.ixvirex.rpdb.shared.models.Entry;

import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating entries in DetailsActivity: one with an offset and a preset, repeated ones as one bulk request, the attribute picked first from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest extends DetailsScreens {
    @Test
    public void createsAnEntryWithAnOffsetAndAPreset() throws Exception {
        // The store's size before saving lets the test check that the save added exactly one
        // entry.
        int before = app.container.getStore().entries.size();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("CREATE_ATTRIBUTE_ID", 2L)).setup().get();
        // A new entry without execution response asks for its time first: 10 minutes from now.
        answer(details, DateSelectionActivity.class, "+10", "OK");
        // Choosing "+10" means ten minutes ahead, and the entry keeps this as an offset in
        // seconds: 10 × 60 = 600, written "+600s".
        assertEquals("+600s", ((Entry) details.entryData.entryState.getValue()).offset);

        ScreenTexts.click(details, "Room");
        answer(details, ParameterSelection.class, "Kitchen");
        ScreenTexts.click(details, "Save");
        await(details::isFinishing);

        JsonObject created = serverEntry(2);
        // The first parameter of the created entry must carry the chosen Kitchen preset.
        assertEquals("Kitchen", created.getAsJsonArray("parameters").get(0).getAsJsonObject().get("preset").getAsString());
        // The test polls because the store may reach its new size only after the activity has
        // finished.
        await(() -> app.container.getStore().entries.size() == before + 1);
    }


    @Test
    public void repeatedEntriesGoAsOneBulkRequest() throws Exception {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("CREATE_ATTRIBUTE_ID", 1L)).setup().get();
        answer(details, DateSelectionActivity.class, "+1", "Mo", "We", "1", "2", "OK");
        // Picking more than one weekday in the date screen must put the entry into multiple-day
        // mode.
        assertTrue((Boolean) details.entryData.multipleDayMode.getValue());
        ScreenTexts.click(details, "Save");
        await(details::isFinishing);
        // Passes if the text of any recorded request contains "bulk".
        assertTrue(stub.requests().stream().anyMatch(r -> r.contains("bulk")));
    }

    @Test
    public void parameterSelectionForAnAttributeThatIsNotThereCloses() {
        ParameterSelection selection = Robolectric.buildActivity(ParameterSelection.class,
                new Intent().putExtra(ParameterSelection.INTENT_ATTRIBUTE_ID, 99L)).create().get();
        assertTrue(selection.isFinishing());
    }

    @Test
    public void fromTheMainScreenTheAttributeIsPickedFirst() throws Exception {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        answer(details, AttributePicker.class, "Light");
        assertEquals("Light", ((Entry) details.entryData.entryState.getValue()).getAttribute().getName());
        // Then its time.
        assertEquals(DateSelectionActivity.class.getName(),
                shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
