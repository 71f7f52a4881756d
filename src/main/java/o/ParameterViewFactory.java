package o;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a parameter's label and input to a grid and returns them as a {@link ParameterView}. The
 * input follows the parameter: forced presets give a spinner, other presets a text field that
 * suggests them, "boolean" a check box, "numeric" a number field, anything else a text field.
 */
public final class ParameterViewFactory {
    private ParameterViewFactory() {
    }

    /**
     * The label takes the first column and the input the others; with large (long labels) the
     * label and the input each take a whole row of the columns.
     */
    public static ParameterView create(AttributeParameter parameter, GridLayout grid, ToolbarHelper helper, int columns, boolean large) {
        Context context = helper.context;
        TextView label = new TextView(context);
        label.setText(parameter.getName());
        List<ParameterPreset> presets = parameter.getPresets() == null ? new ArrayList<>() : parameter.getPresets();
        View input;
        List<ParameterPreset> choices = null;
        if (!presets.isEmpty() && parameter.isPresetForced()) {
            List<String> names = new ArrayList<>();
            for (ParameterPreset preset : presets) {
                names.add(preset.getName());
            }
            Spinner spinner = new Spinner(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            input = spinner;
            choices = new ArrayList<>(presets);
        } else if (!presets.isEmpty()) {
            List<String> values = new ArrayList<>();
            for (ParameterPreset preset : presets) {
                values.add(ParameterView.valueOf(preset));
            }
            AutoCompleteTextView text = new AutoCompleteTextView(context);
            text.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, values));
            text.setThreshold(1);
            input = text;
        } else if ("boolean".equals(parameter.getType())) {
            input = new CheckBox(context);
        } else {
            EditText text = new EditText(context);
            if ("numeric".equals(parameter.getType())) {
                text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            input = text;
        }
        if (large) {
            grid.addView(label, cell(0, columns));
            grid.addView(input, cell(0, columns));
        } else {
            grid.addView(label, cell(0, 1));
            grid.addView(input, cell(1, columns - 1));
        }
        return new ParameterView(label, input, choices);
    }

    private static GridLayout.LayoutParams cell(int column, int span) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(column, span, 1f));
        params.width = 0;
        return params;
    }
}
