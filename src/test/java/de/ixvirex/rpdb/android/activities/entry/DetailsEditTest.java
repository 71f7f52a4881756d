/*
 * Drives DetailsActivity through an edit and then a delete of the first stored entry, checking
 * both the StubServer and the app's own store. The screen is opened by ENTRY_ID, and clicking the
 * shown time launches the date selection. answer() plays that screen, including a nested
 * absolute-date step, and then Update is pressed. The test waits until the server holds the entry
 * one day later, reopens the screen and presses Delete. await and answer come from DetailsScreens,
 * whose login must already have filled the store.
 */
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

/** Editing an entry's time in DetailsActivity through the date screens, and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsEditTest extends DetailsScreens {
    @Test
    public void editsTheTimeOfAnEntryAndDeletesIt() throws Exception {
        // Index 0 relies on the login's refreshAll having loaded at least one entry; with an empty
        // store this line throws.
        Entry stored = app.container.getStore().entries.get(0);
        long id = stored.getId();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("ENTRY_ID", id)).setup().get();
        // The click target is the time exactly as the screen shows it, e.g. 03.04.2024 09:05 for
        // 2024-04-03T09:05.
        String time = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").format(stored.getDateTime());
        ScreenTexts.click(details, time);
        // The absolute date and time: one day later (the date page, then the time page).
        answer(details, DateSelectionActivity.class, time, ">+1,OK,OK", "OK");
        ScreenTexts.click(details, "Update");
        // Waiting for the screen to finish first keeps the server poll from starting before Update
        // was handled.
        await(details::isFinishing);
        // toString always yields at least yyyy-MM-ddTHH:mm, e.g. 2024-04-04T09:05, so the
        // 16-character prefix compares date, hour and minute and ignores seconds.
        String expected = stored.getDateTime().plusDays(1).toString().substring(0, 16);
        // The server's text may separate date and time with a space, so it is turned into T before
        // the prefix check.
        await(() -> stub.entries().stream().anyMatch(e -> e.get("id").getAsLong() == id
                && e.get("date_time").getAsString().replace(' ', 'T').startsWith(expected)));

        // A new screen is built because the first one has finished.
        DetailsActivity again = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("ENTRY_ID", id)).setup().get();
        ScreenTexts.click(again, "Delete");
        await(again::isFinishing);
        assertTrue(stub.entries().stream().noneMatch(e -> e.get("id").getAsLong() == id));
        // The screen deleted a copy: the stored entry goes at once.
        assertNull(app.container.getStore().findEntry(id));
    }
}
