/*
 * A GridLayout that acts as a radio group for RadioButton children, tracking one checked id in
 * checkedId, where -1 means none. check() unchecks the stored child and checks the new one by id.
 * Each addView overload sends the child through checkChild first, so a button that arrives already
 * checked replaces the previous selection. Hierarchy changes are handled by passThroughListener,
 * which both constructors install on the superclass.
 */
package de.ixvirex.rpdb.android.activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import java.util.concurrent.atomic.AtomicInteger;

import shared.CheckedChangeListener;
import shared.CheckedStateTracker;
import shared.HierarchyChangePassThrough;

public class RadioGridGroup extends androidx.gridlayout.widget.GridLayout {

    public static final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * -1 means no child is selected; getCheckedCheckableImageButtonId returns this value
     * unchanged.
     */
    public int checkedId = -1;
    /**
     * Set to true only while this class flips a child's checked state itself, then reset to false.
     */
    public boolean suppressListener = false;

    public final CheckedStateTracker checkedStateTracker = new CheckedStateTracker(this);
    public final HierarchyChangePassThrough passThroughListener = new HierarchyChangePassThrough(this,1);

    public RadioGridGroup(Context context) {
        super(context);
        // Registered on the superclass directly, because this class's own
        // setOnHierarchyChangeListener only stores the caller's listener inside
        // passThroughListener.
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    public RadioGridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    @Override
    public final void addView(View child) {
        // The selection is updated before the superclass attaches the child.
        checkChild(child);
        super.addView(child);
    }

    @Override
    public final void addView(View child, int index) {
        checkChild(child);
        super.addView(child, index);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        checkChild(child);
        super.addView(child, index, params);
    }

    public int getCheckedCheckableImageButtonId() {
        return checkedId;
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    public final void setChildChecked(int checkedId, boolean checked) {
        // findViewById searches this view's whole subtree; a missing id or a view that is not a
        // RadioButton is ignored silently.
        View child = findViewById(checkedId);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    public final void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        // uncheck the current item, if any
        if (checkedId != -1) {
            setChildChecked(checkedId, false);
        }

        // check the new item
        if (id != -1) {
            setChildChecked(id, true);
        }
        setCheckedId(id);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // checks the radio button whose id is already stored
        int checkedId = this.checkedId;
        // Applies an id stored before inflation finished, such as through applyCheckedId or
        // checkChild, to the child now present.
        if (checkedId != -1) {
            suppressListener = true;
            setChildChecked(checkedId, true);
            suppressListener = false;
            setCheckedId(this.checkedId);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name to accessibility services instead of the GridLayout name.
        event.setClassName(RadioGridGroup.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGridGroup.class.getName());

    }

    /**
     * Lets outside callers store an id without touching any child's checked state, because
     * setCheckedId is private.
     */
    public static void applyCheckedId(RadioGridGroup group, int checkedId) {
        group.setCheckedId(checkedId);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener onCheckedChangeListener) {
    }

    public final void checkChild(View child) {
        // Only a RadioButton that is already checked changes the selection. Example: checkedId 3,
        // adding a checked button with id 9 unchecks child 3 and stores 9. Unchecked buttons and
        // other views leave checkedId as it is.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                suppressListener = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressListener = false;
                setCheckedId(button.getId());
            }
        }
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The superclass listener stays passThroughListener; only the listener it holds is
        // replaced.
        passThroughListener.listener = listener;
    }
}
