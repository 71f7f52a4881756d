package o;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.util.List;

/**
 * One parameter's row in a screen's parameter grid: its label and its input, which is a text
 * field (text, numeric, or text with preset suggestions), a check box (boolean) or a spinner
 * (forced presets). The value is the parameter value as text.
 */
public final class ParameterView {
    public final TextView label;
    public final View input;
    /** The presets a spinner offers, in its order; null for the other inputs. */
    public final List<ParameterPreset> presets;

    public ParameterView(TextView label, View input, List<ParameterPreset> presets) {
        this.label = label;
        this.input = input;
        this.presets = presets;
    }

    public final String getValue() {
        if (input instanceof Spinner) {
            int position = ((Spinner) input).getSelectedItemPosition();
            return position < 0 ? null : valueOf(presets.get(position));
        }
        if (input instanceof CheckBox) {
            return String.valueOf(((CheckBox) input).isChecked());
        }
        return ((EditText) input).getText().toString();
    }

    /** Null leaves the input as it is; a spinner selects the preset with this value or name. */
    public final void setValue(String value) {
        if (value == null) {
            return;
        }
        if (input instanceof Spinner) {
            for (int i = 0; i < presets.size(); i++) {
                ParameterPreset preset = presets.get(i);
                if (value.equals(valueOf(preset)) || value.equals(preset.getName())) {
                    ((Spinner) input).setSelection(i);
                    return;
                }
            }
        } else if (input instanceof CheckBox) {
            ((CheckBox) input).setChecked(Boolean.parseBoolean(value));
        } else {
            ((EditText) input).setText(value);
        }
    }

    /** A preset without its own value stands for its name. */
    public static String valueOf(ParameterPreset preset) {
        return preset.getValue() != null ? preset.getValue() : preset.getName();
    }
}
