/*
 * Checks the path taken when no login is stored: MainActivity, built with no configuration row,
 * starts NotLoggedInActivity, which shows its hint with the button's label right after the button
 * marker. Clicking that button must end in the toast that says no phone answered.
 */
package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.LocalizedStrings;

import de.ixvirex.rpdb.android.TestLogin;
import de.ixvirex.rpdb.android.activities.main.MainActivity;
import de.ixvirex.rpdb.android.activities.main.NotLoggedInActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotLoggedInActivityTest {
    @After
    public void forgetController() {
        TestLogin.forgetController();
    }

    /** The launcher on a fresh install leads here: the hint and the button that asks the phone. */
    @Test
    public void showsTheHintAndItsButtonTellsWhenNoPhoneAnswers() throws InterruptedException {
        // No configuration is stored in this test, so the launcher forwards at once, and its
        // intent is the next one recorded as started.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotLoggedInActivity.class.getName(), next.getComponent().getClassName());

        NotLoggedInActivity screen = Robolectric.buildActivity(NotLoggedInActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = ScreenTexts.of(screen);
        String button = LocalizedStrings.get("notLoggedIn_openSettings", false);
        assertTrue(texts.toString(), texts.contains(LocalizedStrings.get("notLoggedIn_text", false)));
        // ScreenTexts adds a node's role marker before its texts, so the label must follow
        // "[button]" directly; indexOf finds only the first marker.
        assertEquals(texts.toString(), texts.indexOf("[button]") + 1, texts.indexOf(button));

        ScreenTexts.click(screen, button);
        // Polls up to 100 times at 50 ms, about five seconds, until a toast has been shown.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(LocalizedStrings.get("notLoggedIn_noDevice", false), ShadowToast.getTextOfLatestToast());
    }
}
