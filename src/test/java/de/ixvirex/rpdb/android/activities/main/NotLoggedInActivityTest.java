package de.ixvirex.rpdb.android.activities.main;

import static org.junit.Assert.assertEquals;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotLoggedInActivityTest {
    @After
    public void forgetController() {
        AppInjectContext.currentController = null;
        AppInjectContext.instance = null;
        AppHolder.controller = null;
    }

    /** Without Play services (as here) no phone can be reached: the button's request fails and the screen says so. */
    @Test
    public void openSettingsOnThePhoneWithoutAPhoneSaysNoneWasFound() throws InterruptedException {
        // The launcher (MainActivity) has built the controller before it shows this screen.
        AppInjectContext.Companion.getController();
        NotLoggedInActivity activity = Robolectric.buildActivity(NotLoggedInActivity.class).setup().get();

        NotLoggedInActivity.openWearOsSettings(activity);
        // Play services answers from its own thread; the outcome is posted to the main thread.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("No phone with RPdb found. Please install RPdb on your phone and log in there",
                ShadowToast.getTextOfLatestToast());
    }
}
