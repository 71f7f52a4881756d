/*
 * Robolectric tests of MessageView. Messages become toasts only while an activity is attached. The
 * operation timeout turns isWork into isError unless the operation finishes first. Idling the
 * looper for a duration advances the fake clock, so the delayed posts run at exact times.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {
    @Test
    public void errorIsShownOnTheAttachedScreenAndNotAfterDetach() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MessageView view = new MessageView();
        view.activity = screen;
        view.showError("No connection");
        ShadowLooper.idleMainLooper();
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        assertTrue(view.state.isError);

        // After detach, show posts nothing: the count stays at the one toast from showError.
        view.detach(screen);
        view.show("later");
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void runningOperationFailsAtItsTimeoutUnlessFinishedBefore() {
        MessageView view = new MessageView();
        view.startTimeout(2);
        assertTrue(view.state.isWork);
        // Idling two seconds reaches the timeout of 2, so the argument works out as seconds here.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(view.state.isError);
        assertFalse(view.state.isWork);

        view.startTimeout(2);
        // finishDelayed ends the operation after 140 ms, well before the 2 s timeout, so neither
        // flag is left set.
        MessageView.finishDelayed(view, 140L);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(view.state.isError);
        assertFalse(view.state.isWork);

        // An operation started after an earlier one ended keeps its own time.
        view.startTimeout(2);
        MessageView.finishDelayed(view, 140L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first timeout would fire at 2 s. After 1 s a new 5 s operation starts, and 2 s later
        // (3 s in all) it must still be running, so the old timer must not end it.
        view.startTimeout(5);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(view.state.isWork);
    }
}
