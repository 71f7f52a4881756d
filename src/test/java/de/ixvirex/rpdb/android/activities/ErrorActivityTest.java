/*
 * Checks that ErrorActivity shows the text of its MESSAGE extra, by launching it under Robolectric
 * with that extra and reading the texts of its Compose screen.
 */
package de.ixvirex.rpdb.android.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.ixvirex.rpdb.android.activities.components.ErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    @Test
    public void showsTheMessageExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("MESSAGE", "Server not reachable");
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        // Runs the work posted on the main looper, so the screen holds the message before its
        // semantics texts are read.
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTexts.of(activity).contains("Server not reachable"));
    }
}
