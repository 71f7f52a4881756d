/*
 * Holds the add screen's views as public final fields, each set once by the constructor; the
 * NestedScrollView root lets the form scroll.
 */
package o;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

/** The views of layout activity_tasker_add that AddTaskerActivity uses. */
public final class TaskerAddBinding {
    public final NestedScrollView root;
    public final CheckBox fullMinutesCheck;
    public final CheckBox keepDateCheck;
    /**
     * A Spinner, the kind ToolbarHelper.showAttributes fills with attribute names and a selection.
     */
    public final Spinner attributeSpinner;
    /**
     * A GridLayout, the kind ParameterViewFactory.create fills with one label and one input for
     * each parameter.
     */
    public final GridLayout parametersGrid;
    public final TextView labelHint;
    public final Toolbar toolbar;
    public final EditText dateInput;
    public final EditText offsetInput;
    public final EditText offsetPatternInput;

    /**
     * Stores each view as given, with no checks, so a null argument stays null in its field.
     */
    public TaskerAddBinding(NestedScrollView root, CheckBox fullMinutesCheck, CheckBox keepDateCheck, Spinner attributeSpinner,
            GridLayout parametersGrid, TextView labelHint, Toolbar toolbar, EditText dateInput, EditText offsetInput,
            EditText offsetPatternInput) {
        this.root = root;
        this.fullMinutesCheck = fullMinutesCheck;
        this.keepDateCheck = keepDateCheck;
        this.attributeSpinner = attributeSpinner;
        this.parametersGrid = parametersGrid;
        this.labelHint = labelHint;
        this.toolbar = toolbar;
        this.dateInput = dateInput;
        this.offsetInput = offsetInput;
        this.offsetPatternInput = offsetPatternInput;
    }
}
