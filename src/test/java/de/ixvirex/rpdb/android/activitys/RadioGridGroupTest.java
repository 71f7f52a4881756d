/*
 * Checks that RadioGridGroup keeps at most one of two RadioButtons checked. It covers a button
 * checked directly and one picked by id through check. It also checks that
 * getCheckedCheckableImageButtonId reports whichever button is checked.
 */
package de.ixvirex.rpdb.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Buttons in the grid behave like a RadioGroup: one checked at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioGridGroupTest {

    @Test
    public void checkingOneButtonUnchecksTheOther() {
        Application app = RuntimeEnvironment.getApplication();
        RadioGridGroup group = new RadioGridGroup(app);
        RadioButton first = new RadioButton(app);
        RadioButton second = new RadioButton(app);
        // The buttons go into the group with addView, so the group, not the test, is what unchecks
        // one when the other is checked.
        group.addView(first);
        group.addView(second);

        first.setChecked(true);
        assertEquals(first.getId(), group.getCheckedCheckableImageButtonId());
        // Checking the second button directly must clear the first with no call on the group.
        second.setChecked(true);
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        assertEquals(second.getId(), group.getCheckedCheckableImageButtonId());

        // Selecting by id through the group must flip the state back the other way.
        group.check(first.getId());
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
    }
}
