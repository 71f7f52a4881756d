package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.view.ViewActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.Entry;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    private StubServer stub;

    @Before
    public void wakeCompose() throws Exception {
        ScreenTexts.wakeComposeDispatcher();
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    /**
     * With the data loaded, the view lists the profiles and the entries; choosing a profile keeps
     * its entries only, and a tap on an entry opens it in DetailsActivity.
     */
    @Test
    public void showsTheProfilesAndTheChosenProfilesEntries() throws Exception {
        stub = StubServer.start("view-key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setUserName("watch user");
        TestLogin.store(stored);
        // The main screen loads the data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTexts.await(main, "Status check");

        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> texts = ScreenTexts.of(view);
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Home", "Status check", "1. K | 2. 60")));
        // Each row shows its entry as the main screen does, with its day and time (Coffee's rows have no label).
        for (Object entry : view.entries) {
            Entry shown = (Entry) entry;
            String time = shown.getDayOfWeek() + " " + DateTimeFormatter.ofPattern("HH:mm").format(shown.getDateTime());
            assertTrue(texts.toString(), texts.contains(time));
        }
        // The server lists all but the seed's Coffee of two hours ago, which is past.
        assertEquals(3, view.entries.size());

        ScreenTexts.click(view, "Home");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        texts = ScreenTexts.of(view);
        assertTrue(texts.toString(), texts.contains("1. K | 2. 60"));
        assertFalse(texts.toString(), texts.contains("Status check"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ScreenTexts.click(view, "1. K | 2. 60");
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("de.ixvirex.rpdb.android.activities.entry.DetailsActivity", details.getComponent().getClassName());
        assertTrue(details.getLongExtra("ENTRY_ID", -1) > 0);
    }
}
