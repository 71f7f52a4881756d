/*
 * Holds the delete screen's views as public final fields named after their ids, each set once by
 * the constructor. The NestedScrollView root lets the whole form scroll. Inside are a radio group
 * with three buttons, three GridLayout sections, text inputs with their buttons, an attribute
 * spinner and a grid for response parameters.
 */
package o;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

/** The views of layout activity_tasker_delete that DeleteTaskerActivity uses, named by their ids. */
public final class DeleteTaskerBinding {
    public final NestedScrollView rootView;
    public final Button btnTaskerDeleteNextEinheit;
    /**
     * An ImageButton next to an EditText of the same stem, the pair that
     * ToolbarHelper.bindIncrementButton takes.
     */
    public final ImageButton btnTaskerDeleteNextIncrement;
    public final Button btnTaskerDeleteOffsetEinheit;
    public final ImageButton btnTaskerDeleteOffsetIncrement;
    public final CheckBox chkTaskerDeleteMuster;
    /**
     * A Spinner, the kind ToolbarHelper.showAttributes fills with attribute names.
     */
    public final Spinner cmbTaskerDeleteAttribut;
    public final GridLayout comTaskerDeleteIds;
    public final GridLayout comTaskerDeleteMuster;
    public final GridLayout comTaskerDeleteRelativ;
    /**
     * A GridLayout, the kind ParameterViewFactory.create adds one label and one input to for each
     * parameter.
     */
    public final GridLayout glTaskerDeleteResponseParameters;
    /**
     * A platform RadioGroup, not the RadioGridGroup of the shared listeners; its three
     * RadioButtons follow.
     */
    public final RadioGroup rdbTaskerDelete;
    public final RadioButton rdbTaskerDeleteExperte;
    public final RadioButton rdbTaskerDeleteIds;
    public final RadioButton rdbTaskerDeleteRelativ;
    public final TextView taskerDeleteInfoLabel;
    public final Toolbar toolbarTaskerDelete;
    public final EditText txtTaskerDeleteIds;
    public final EditText txtTaskerDeleteMuster;
    public final EditText txtTaskerDeleteNext;
    public final EditText txtTaskerDeleteOffset;

    /**
     * Stores each view as given, with no checks, so a null argument stays null in its field until
     * the screen uses it. The arguments come in the same order as the fields.
     */
    public DeleteTaskerBinding(NestedScrollView rootView, Button btnTaskerDeleteNextEinheit,
            ImageButton btnTaskerDeleteNextIncrement, Button btnTaskerDeleteOffsetEinheit,
            ImageButton btnTaskerDeleteOffsetIncrement, CheckBox chkTaskerDeleteMuster,
            Spinner cmbTaskerDeleteAttribut, GridLayout comTaskerDeleteIds, GridLayout comTaskerDeleteMuster,
            GridLayout comTaskerDeleteRelativ, GridLayout glTaskerDeleteResponseParameters,
            RadioGroup rdbTaskerDelete, RadioButton rdbTaskerDeleteExperte, RadioButton rdbTaskerDeleteIds,
            RadioButton rdbTaskerDeleteRelativ, TextView taskerDeleteInfoLabel, Toolbar toolbarTaskerDelete,
            EditText txtTaskerDeleteIds, EditText txtTaskerDeleteMuster, EditText txtTaskerDeleteNext,
            EditText txtTaskerDeleteOffset) {
        this.rootView = rootView;
        this.btnTaskerDeleteNextEinheit = btnTaskerDeleteNextEinheit;
        this.btnTaskerDeleteNextIncrement = btnTaskerDeleteNextIncrement;
        this.btnTaskerDeleteOffsetEinheit = btnTaskerDeleteOffsetEinheit;
        this.btnTaskerDeleteOffsetIncrement = btnTaskerDeleteOffsetIncrement;
        this.chkTaskerDeleteMuster = chkTaskerDeleteMuster;
        this.cmbTaskerDeleteAttribut = cmbTaskerDeleteAttribut;
        this.comTaskerDeleteIds = comTaskerDeleteIds;
        this.comTaskerDeleteMuster = comTaskerDeleteMuster;
        this.comTaskerDeleteRelativ = comTaskerDeleteRelativ;
        this.glTaskerDeleteResponseParameters = glTaskerDeleteResponseParameters;
        this.rdbTaskerDelete = rdbTaskerDelete;
        this.rdbTaskerDeleteExperte = rdbTaskerDeleteExperte;
        this.rdbTaskerDeleteIds = rdbTaskerDeleteIds;
        this.rdbTaskerDeleteRelativ = rdbTaskerDeleteRelativ;
        this.taskerDeleteInfoLabel = taskerDeleteInfoLabel;
        this.toolbarTaskerDelete = toolbarTaskerDelete;
        this.txtTaskerDeleteIds = txtTaskerDeleteIds;
        this.txtTaskerDeleteMuster = txtTaskerDeleteMuster;
        this.txtTaskerDeleteNext = txtTaskerDeleteNext;
        this.txtTaskerDeleteOffset = txtTaskerDeleteOffset;
    }
}
