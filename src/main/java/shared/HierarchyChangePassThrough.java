package shared;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import de.ixvirex.rpdb.android.activitys.RadioGridGroup;

/**
 * The hierarchy listener a RadioGridGroup installs on itself: gives each added RadioButton an id
 * (if it has none) and the group's CheckedStateTracker, then passes the event on to the listener
 * set through the group's setOnHierarchyChangeListener.
 */
public final class HierarchyChangePassThrough implements ViewGroup.OnHierarchyChangeListener {
    private final RadioGridGroup group;
    public ViewGroup.OnHierarchyChangeListener listener;

    /** kind: the files only create kind 1, the RadioGridGroup's own pass-through. */
    public HierarchyChangePassThrough(RadioGridGroup group, int kind) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(nextViewId());
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.checkedStateTracker);
        }
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }

    /** Next id from the group's counter, skipping values aapt uses (0x00FFFFFF and above). */
    private static int nextViewId() {
        while (true) {
            int result = RadioGridGroup.nextId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (RadioGridGroup.nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
