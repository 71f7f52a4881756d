package shared;

import android.widget.CompoundButton;

import de.ixvirex.rpdb.android.activitys.RadioGridGroup;

/**
 * Set on every RadioButton child of a RadioGridGroup: when a button gets checked, the previously
 * checked button is unchecked and the group stores the new id.
 */
public final class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
    private final RadioGridGroup group;

    public CheckedStateTracker(RadioGridGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Changes made by the group itself are not tracked again.
        if (group.suppressListener) {
            return;
        }
        group.suppressListener = true;
        if (group.checkedId != -1) {
            group.setChildChecked(group.checkedId, false);
        }
        group.suppressListener = false;
        RadioGridGroup.applyCheckedId(group, button.getId());
    }
}
