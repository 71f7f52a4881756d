/*
 * Drives the logged-in launcher under Robolectric: a StubServer and a stored configuration row
 * make the login, MainActivity loads the server's entries, and the test follows the intents it
 * starts to DetailsActivity and ProfileActivity. The After method shuts the server down and clears
 * the static controller, so the next test's application builds its own.
 */
package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.LocalizedStrings;

import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.profile.ProfileActivity;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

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
public class MainActivityTest {
    private StubServer stub;

    @Before
    public void wakeCompose() throws Exception {
        // Compose's static main dispatcher may still count a dispatch from an earlier test as
        // posted; waking it first lets this test's screens recompose.
        ScreenTexts.wakeComposeDispatcher();
    }

    @After
    public void stop() throws Exception {
        stub.shutdown();
        TestLogin.forgetController();
    }

    /**
     * Logged in, the launcher lists the server's entries; a tap opens the entry's details, and
     * choosing another profile keeps only that profile's entries.
     */
    @Test
    public void listsTheEntriesOfTheActiveProfile() throws Exception {
        stub = StubServer.start("main-key");
        WearOsConfiguration stored = TestLogin.configFor(stub);
        stored.setUserName("watch user");
        // The row must be in the database before MainActivity is built, because the app reads it
        // at start.
        TestLogin.store(stored);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first sync runs on a thread of its own.
        List<String> texts = ScreenTexts.await(main, "Status check");
        assertTrue(texts.toString(), texts.contains("Status check"));
        assertTrue(texts.toString(), texts.contains("1. K | 2. 60"));

        ScreenTexts.click(main, "Status check");
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("de.ixvirex.rpdb.android.activities.entry.DetailsActivity", details.getComponent().getClassName());
        // The tapped entry has id 4 in the server's data; -1 is the value getLongExtra returns
        // when the extra is missing, so a missing extra fails here.
        assertEquals(4L, details.getLongExtra("ENTRY_ID", -1));

        // Another profile: ProfileActivity makes "Home" (attributes 1 and 2) the active one.
        ScreenTexts.click(main, LocalizedStrings.get("activity_main_allProfiles", false));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not run the started intent, so the test builds ProfileActivity from it
        // in order to make the choice.
        ProfileActivity profiles = Robolectric.buildActivity(ProfileActivity.class, chooser).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(ScreenTexts.of(profiles).containsAll(List.of("All", "Home")));
        ScreenTexts.click(profiles, "Home");
        // Choosing a profile finishes the chooser, and the main screen is read again only after
        // the looper has run its posted work.
        assertTrue(profiles.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        texts = ScreenTexts.of(main);
        assertTrue(texts.toString(), texts.contains("Home") && texts.contains("1. K | 2. 60"));
        assertFalse(texts.toString(), texts.contains("Status check"));
    }
}
