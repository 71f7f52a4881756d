/*
 * Inflates activity_tasker_execute and keeps its root together with the toolbar and the attribute
 * grid, both found by id.
 */
package o;

import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import de.ixvirex.rpdb.R;

/**
 * View binding of layout activity_tasker_execute: the toolbar and the attribute grid.
 */
public final class ActivityTaskerExecuteBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final GridLayout attributeGrid;

    private ActivityTaskerExecuteBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById gives null when the layout lacks the id, and the field then stays null.
        this.toolbar = root.findViewById(R.id.toolbarTaskerExecute);
        this.attributeGrid = root.findViewById(R.id.gdTaskerExecuteAttributes);
    }

    public static ActivityTaskerExecuteBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach root; the cast fails if the
        // layout's root is not a ConstraintLayout.
        return new ActivityTaskerExecuteBinding((ConstraintLayout) inflater.inflate(R.layout.activity_tasker_execute, null, false));
    }
}
