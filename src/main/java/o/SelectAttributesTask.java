package o;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.List;

/**
 * Fills the attribute grid of the Tasker event screens on the UI thread: one row per attribute,
 * a check box (ticked for the selected rows) followed by the attribute's name. Row i is
 * attributes.get(i); the list is locked while it is read.
 */
public final class SelectAttributesTask implements Runnable {
    private final GridLayout grid;
    private final List<Attribute> attributes;
    private final List<Integer> selectedRows;

    public SelectAttributesTask(GridLayout grid, List<Attribute> attributes, List<Integer> selectedRows) {
        this.grid = grid;
        this.attributes = attributes;
        this.selectedRows = selectedRows;
    }

    @Override
    public void run() {
        Context context = grid.getContext();
        synchronized (attributes) {
            grid.removeAllViews();
            for (int row = 0; row < attributes.size(); row++) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setChecked(selectedRows.contains(row));
                grid.addView(checkBox);
                TextView name = new TextView(context);
                name.setText(attributes.get(row).getName());
                grid.addView(name);
            }
        }
    }
}
