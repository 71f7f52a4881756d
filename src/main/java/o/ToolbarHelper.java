package o;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import de.ixvirex.rpdb.R;
import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The phone screens' helper around their toolbar: keeps the status bar placeholder above the
 * toolbar as high as the status bar, shows hint dialogs, fills the attribute spinner and wires the
 * "+1" buttons of number fields.
 */
public final class ToolbarHelper {
    public final Activity activity;
    public final Context context;
    /** Id of the screen's toolbar, or null for a screen without one. */
    public final Integer toolbarId;

    public ToolbarHelper(Activity activity, Context context, Integer toolbarId) {
        this.activity = activity;
        this.context = context;
        this.toolbarId = toolbarId;
    }

    /** The callers' default-argument form; the fourth argument is not used. */
    public ToolbarHelper(Activity activity, Context context, Integer toolbarId, Object unused, int mask, DefaultConstructorMarker marker) {
        this(activity, context, toolbarId);
    }

    /**
     * The status bar placeholder (the screens draw edge to edge since Android 15) takes the height
     * of the status bar.
     */
    public final void setup() {
        View placeholder = activity.findViewById(R.id.android15statusBarPlaceHolderMain);
        if (placeholder == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(placeholder, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = bars.top;
            view.setLayoutParams(params);
            return insets;
        });
        ViewCompat.requestApplyInsets(placeholder);
    }

    /** The callers' default-argument form of {@link #setup()}. */
    public static void setup$default(ToolbarHelper helper, Object unused, int mask) {
        helper.setup();
    }

    /** Shows a dialog with a title and a message and an OK button. */
    public final void showHint(String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Lists the attributes' names in the spinner and selects the one at position selected. */
    public final void showAttributes(Spinner spinner, List<Attribute> attributes, int selected) {
        List<String> names = new ArrayList<>();
        for (Attribute attribute : attributes) {
            names.add(attribute.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
    }

    /**
     * Each press of the button adds one to the number in the input; an empty or non-numeric input
     * counts from start.
     */
    public final void bindIncrementButton(EditText input, ImageButton button, int start) {
        button.setOnClickListener(view -> {
            int value;
            try {
                value = Integer.parseInt(input.getText().toString().trim()) + 1;
            } catch (NumberFormatException notANumber) {
                value = start;
            }
            input.setText(String.valueOf(value));
        });
    }
}
