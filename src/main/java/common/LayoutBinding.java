/*
 * Holds public references to the add-with-response screen's views, with the scrolling root,
 * attribute spinner, parameter grid and timeout field. Each reference stays null until it is
 * assigned.
 */
package common;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

/** The views of layout activity_tasker_add_response that AddResponseTaskerActivity uses. */
public final class LayoutBinding {
    public NestedScrollView root;
    public Spinner attributeSpinner;
    public GridLayout parameterGrid;
    public TextView hintLabel;
    public Toolbar toolbar;
    public EditText timeoutInput;
}
