package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppComponent;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.EntryFilter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;
import j$.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;

import o.AttributeSpinnerListener;
import o.BaseTaskerActivity;
import o.Checks;
import o.DelayedInitTask;
import o.DeleteModeListener;
import o.DeleteTaskerBinding;
import o.DeleteTaskerConfigHelper;
import o.EmptyListHolder;
import o.ErrorHelper;
import o.IdResources;
import o.InputParameter;
import o.IntHolder;
import o.IntIteratorBase;
import o.IterableHelper;
import o.LambdaFunction;
import o.LayoutResources;
import o.ListHelper;
import o.LongClickHandler;
import o.NumberProgression;
import o.NumberRange;
import o.ParameterList;
import o.ParameterView;
import o.ParameterViewFactory;
import o.PresetEntry;
import o.PresetStore;
import o.ProgressionIterator;
import o.RpdbClient;
import o.RpdbDataListener;
import app.core.StartupTask;
import o.StreamFunction;
import o.StringConcat;
import o.StringResources;
import o.SupportActionBar;
import o.TaskerInput;
import o.ToolbarHelper;
import o.UiTask;
import o.UnitButtonListener;
import o.ViewFinder;

/**
 * Tasker configuration screen for deleting entries. It has three modes (relative, expert and IDs),
 * chosen by radio buttons. The form is written into PresetStore.entries, and the Tasker input is
 * built from the entries that are selected.
 */
public final class DeleteTaskerActivity extends BaseTaskerActivity implements RpdbDataListener {
    public static final int DEFAULT_STATE;
    public DeleteTaskerBinding binding;
    public ToolbarHelper toolbarHelper = new ToolbarHelper(this, this,
            Integer.valueOf(IdResources.toolbarTaskerDelete), null, 8, null);
    public final ArrayList attributes = new ArrayList<>();
    public String selectedAttribute = "";
    /**
     * Holds one value per generic parameter, in order, and any value may be null. It starts empty
     * and is replaced by a six-element list in assignFromInput. Both branches of loadParameters
     * index into it, so that must have run first.
     */
    public List parameterValues = EmptyListHolder.INSTANCE;
    public final ArrayList parameterViews = new ArrayList<>();
    public final int layoutId = LayoutResources.activity_tasker_delete;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final TaskerPluginConfigHelper createHelper(TaskerPluginConfig config) {
        return new DeleteTaskerConfigHelper(config);
    }

    /**
     * Rebuilds the parameter inputs for the attribute at the given spinner position. Positions 0
     * and 1 are the placeholder entries added in onDataChanged (the empty name and "*"). Later
     * positions are real attributes.
     */
    public final void loadParameters(int position) {
        ArrayList attributeList = attributes;
        if (position <= attributeList.size()) {
            DeleteTaskerBinding viewBinding = binding;
            if (viewBinding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // Old views are dropped and the list is cleared together, so parameterViews always
            // matches what the grid shows. applyPresets reads values back by index from this list.
            viewBinding.glTaskerDeleteResponseParameters.removeAllViews();
            ArrayList views = parameterViews;
            views.clear();
            // Covers position 0 (no attribute) and position 1 ("*"). Neither has its own parameter
            // definitions.
            if (position <= 1) {
                // no concrete attribute selected: show six generic parameters
                Iterator iterator = new NumberRange(1, 6).iterator();
                while (((ProgressionIterator) iterator).hasMore) {
                    int number = ((IntIteratorBase) iterator).nextInt();
                    AttributeParameter parameter = new AttributeParameter(number + ". Parameter");
                    DeleteTaskerBinding viewBinding1 = binding;
                    if (viewBinding1 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    GridLayout layout = viewBinding1.glTaskerDeleteResponseParameters;
                    ToolbarHelper helper = toolbarHelper;
                    ParameterView view = ParameterViewFactory.Companion.createView(parameter, layout, helper, 2,
                            false, false, false);
                    List values = parameterValues;
                    // The range runs from 1 to 6, but the list is zero-based. Label "3.
                    // Parameter", for example, reads parameterValues.get(2).
                    number--;
                    view.setValue(values.get(number) == null ? EntryFilter.PARAMETER_ANY
                            : (String) parameterValues.get(number));
                    views.add(view);
                }
            } else {
                Attribute attribute = (Attribute) attributeList.get(position);
                Stream stream = Collection$_EL.stream(attribute.getParameters());
                LambdaFunction function = new LambdaFunction(29);
                Object mapped = stream.map(new StreamFunction(function, 6)).collect(Collectors.toList());
                // This is the largest of the values the mapping yields over the parameters. It is
                // null when the attribute has no parameters.
                Integer largestValue = (Integer) IterableHelper.maxOrNull((Iterable) mapped);
                Iterable parameters = attribute.getParameters();
                int index = 0;
                for (Object item : parameters) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        ListHelper.throwIndexOverflow();
                        throw null;
                    }
                    AttributeParameter parameter = (AttributeParameter) item;
                    // The edits below go to the clone, not to the parameter held by the attribute.
                    AttributeParameter copy = parameter.clone();
                    // A forced preset gets an empty choice at the front, so no value can be
                    // picked.
                    if (parameter.isPresetForced()) {
                        copy.getPresets().add(0, new ParameterPreset("", ""));
                    }
                    // A non-forced boolean becomes a text field with "true" and "false" presets.
                    // After the "any" marker is inserted below, the list reads [any, true, false].
                    // A forced boolean keeps its type and its own presets.
                    if (Checks.areEqual(parameter.getType(), "boolean") && !parameter.isPresetForced()) {
                        copy.setType("text");
                        copy.getPresets().add(new ParameterPreset("true", "true"));
                        copy.getPresets().add(new ParameterPreset("false", "false"));
                    }
                    // Numeric parameters are shown as text fields too. This allows values such as
                    // the "any" marker or a Tasker variable.
                    if (Checks.areEqual(parameter.getType(), "numeric")) {
                        copy.setType("text");
                    }
                    // The insert index depends on the empty preset added above. With a forced
                    // preset the order is ["", any, ...]; without one it is [any, ...]. A
                    // parameter with no presets gets no marker.
                    Collection presets = copy.getPresets();
                    if (presets != null && !presets.isEmpty()) {
                        // offer the "any non-null value" filter after the optional empty preset
                        copy.getPresets()
                                .add(parameter.isPresetForced() ? 1 : 0,
                                new ParameterPreset("<#~NotNULL~Any~#>", "<#~NotNULL~Any~#>"));
                    }
                    DeleteTaskerBinding viewBinding1 = binding;
                    if (viewBinding1 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    GridLayout layout = viewBinding1.glTaskerDeleteResponseParameters;
                    ToolbarHelper helper = toolbarHelper;
                    // One flag applies to every view of the attribute. If any mapped value is
                    // above 12, all of its parameters use the large layout.
                    boolean large = largestValue != null && largestValue.intValue() > 12;
                    ParameterView view = ParameterViewFactory.Companion.createView(copy, layout, helper, 2, false,
                            large, false);
                    // The parameter index is also the index into parameterValues, so an attribute
                    // with more than six parameters reads past the list.
                    view.setValue((String) parameterValues.get(index));
                    views.add(view);
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * Copies the form into PresetStore.entries and sets which entries are selected for the current
     * mode. Empty or too-short values are then swapped for "%" plus the entry key.
     * getInputForTasker only emits the selected entries, so both the values and the selected flags
     * matter.
     */
    public final void applyPresets() {
        // entry 0 holds the attribute, entries 1-6 the parameters
        ArrayList entries = PresetStore.entries;
        Integer attributeIndex = 0;
        PresetEntry attributeEntry = (PresetEntry) entries.get(0);
        DeleteTaskerBinding viewBinding = binding;
        if (viewBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The spinner position indexes the same attributes list that onDataChanged filled.
        // Position 0 gives the empty name, which is replaced later by the empty check in the
        // relative and expert modes.
        int selectedPosition = viewBinding.cmbTaskerDeleteAttribut.getSelectedItemPosition();
        attributeEntry.value = ((Attribute) attributes.get(selectedPosition)).getName();
        ((PresetEntry) entries.get(0)).selected = true;
        // The range 0..5 is the view index; entry index + 1 is where its value goes. Entries 1-6
        // are always marked selected, even when fewer views exist. Entries with no view keep their
        // old value.
        Iterator iterator = new NumberRange(0, 5).iterator();
        while (((ProgressionIterator) iterator).hasMore) {
            int index = ((IntIteratorBase) iterator).nextInt();
            ArrayList views = parameterViews;
            if (views.size() > index) {
                ((PresetEntry) PresetStore.entries.get(index + 1)).value = ((ParameterView) views.get(index)).getValue();
            }
            ArrayList presetEntries = PresetStore.entries;
            index++;
            ((PresetEntry) presetEntries.get(index)).selected = true;
        }
        Iterable shortCheckIndices = new ArrayList<>();
        DeleteTaskerBinding viewBinding1 = binding;
        if (viewBinding1 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        Iterable emptyCheckIndices;
        // Relative mode uses entries 7 and 8 (next and offset) and turns off 9-11. Empty checks
        // apply to the attribute entry; short checks apply to 7 and 8.
        if (viewBinding1.rdbTaskerDeleteRelativ.isChecked()) {
            ArrayList presetEntries = PresetStore.entries;
            ((PresetEntry) presetEntries.get(9)).selected = false;
            ((PresetEntry) presetEntries.get(10)).selected = false;
            ((PresetEntry) presetEntries.get(11)).selected = false;
            ((PresetEntry) presetEntries.get(7)).selected = true;
            PresetEntry nextEntry = (PresetEntry) presetEntries.get(7);
            DeleteTaskerBinding viewBinding2 = binding;
            if (viewBinding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            Editable nextText = viewBinding2.txtTaskerDeleteNext.getText();
            DeleteTaskerBinding viewBinding3 = binding;
            if (viewBinding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            CharSequence nextUnit = viewBinding3.btnTaskerDeleteNextEinheit.getText();
            // The stored value is the number followed by the unit letter, for example "15" and "m"
            // give "15m". With an empty number only the unit remains, such as "m". The short check
            // below treats that as missing.
            nextEntry.value = "" + nextText + nextUnit;
            ((PresetEntry) presetEntries.get(8)).selected = true;
            PresetEntry offsetEntry = (PresetEntry) presetEntries.get(8);
            DeleteTaskerBinding viewBinding4 = binding;
            if (viewBinding4 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            Editable offsetText = viewBinding4.txtTaskerDeleteOffset.getText();
            DeleteTaskerBinding viewBinding5 = binding;
            if (viewBinding5 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            CharSequence offsetUnit = viewBinding5.btnTaskerDeleteOffsetEinheit.getText();
            offsetEntry.value = "" + offsetText + offsetUnit;
            emptyCheckIndices = ListHelper.listOf(new Integer[]{attributeIndex});
            shortCheckIndices = ListHelper.listOf(new Integer[]{7, 8});
        } else {
            DeleteTaskerBinding viewBinding2 = binding;
            if (viewBinding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // Expert mode uses entry 9 for the pattern and entry 11 for the old-dates flag. It
            // turns off 7, 8 and 10.
            if (viewBinding2.rdbTaskerDeleteExperte.isChecked()) {
                ArrayList presetEntries = PresetStore.entries;
                ((PresetEntry) presetEntries.get(7)).selected = false;
                ((PresetEntry) presetEntries.get(8)).selected = false;
                ((PresetEntry) presetEntries.get(10)).selected = false;
                ((PresetEntry) presetEntries.get(9)).selected = true;
                PresetEntry patternEntry = (PresetEntry) presetEntries.get(9);
                DeleteTaskerBinding viewBinding3 = binding;
                if (viewBinding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                patternEntry.value = viewBinding3.txtTaskerDeleteMuster.getText().toString();
                ((PresetEntry) presetEntries.get(11)).selected = true;
                PresetEntry oldDatesEntry = (PresetEntry) presetEntries.get(11);
                DeleteTaskerBinding viewBinding4 = binding;
                if (viewBinding4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Stored as the literal text "true" or "false". assignFromInput compares against
                // "true" when it reads the value back.
                oldDatesEntry.value = viewBinding4.chkTaskerDeleteMuster.isChecked() ? "true" : "false";
                emptyCheckIndices = ListHelper.listOf(new Integer[]{attributeIndex, 9});
            } else {
                // IDs mode leaves entry 6 as the only selected entry among 0-7. This runs after
                // the parameter loop, so the flags set there for entries 1-5 are cleared here.
                ArrayList presetEntries = PresetStore.entries;
                ((PresetEntry) presetEntries.get(3)).selected = false;
                ((PresetEntry) presetEntries.get(4)).selected = false;
                ((PresetEntry) presetEntries.get(5)).selected = false;
                ((PresetEntry) presetEntries.get(7)).selected = false;
                ((PresetEntry) presetEntries.get(6)).selected = true;
                PresetEntry idsEntry = (PresetEntry) presetEntries.get(6);
                DeleteTaskerBinding viewBinding3 = binding;
                if (viewBinding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Entry 6 also received the sixth parameter view's value in the loop above. In
                // this mode the IDs text replaces it.
                idsEntry.value = viewBinding3.txtTaskerDeleteIds.getText().toString();
                ((PresetEntry) presetEntries.get(0)).selected = false;
                ((PresetEntry) presetEntries.get(1)).selected = false;
                ((PresetEntry) presetEntries.get(2)).selected = false;
                emptyCheckIndices = ListHelper.listOf(new Integer[]{10});
            }
        }
        // empty values fall back to the Tasker variable of the entry
        for (Number number : (Iterable<Number>) emptyCheckIndices) {
            // A value counts as empty only when it is null or has length 0. In that case it
            // becomes "%" plus the entry key, which refers to the Tasker variable of the same
            // name.
            int index = number.intValue();
            ArrayList presetEntries = PresetStore.entries;
            if (((PresetEntry) presetEntries.get(index)).value != null) {
                String value = ((PresetEntry) presetEntries.get(index)).value;
                Boolean empty;
                if (value != null) {
                    empty = value.length() == 0;
                } else {
                    empty = null;
                }
                if (!empty) {
                    continue;
                }
            }
            ((PresetEntry) presetEntries.get(index)).value = StringConcat.concat("%",
                    ((PresetEntry) presetEntries.get(index)).key);
        }
        // This check is stricter than the empty check above. Any value of one character or less is
        // replaced, so a bare unit letter such as "h" becomes "%" plus the key.
        for (Number number : (Iterable<Number>) shortCheckIndices) {
            int index = number.intValue();
            ArrayList presetEntries = PresetStore.entries;
            if (((PresetEntry) presetEntries.get(index)).value != null) {
                String value = ((PresetEntry) presetEntries.get(index)).value;
                Integer length;
                if (value != null) {
                    length = value.length();
                } else {
                    length = null;
                }
                if (length.intValue() > 1) {
                    continue;
                }
            }
            ((PresetEntry) presetEntries.get(index)).value = StringConcat.concat("%",
                    ((PresetEntry) presetEntries.get(index)).key);
        }
        // Runs after the mode branches, so entries 1-6 go through the same rule in every mode,
        // including entry 6 when it holds IDs. A one-character value such as "5" is also replaced
        // by "%" plus the key.
        Iterator parameterIterator = new NumberRange(1, 6).iterator();
        while (((ProgressionIterator) parameterIterator).hasMore) {
            int index = ((IntIteratorBase) parameterIterator).nextInt();
            ArrayList presetEntries = PresetStore.entries;
            if (((PresetEntry) presetEntries.get(index)).value != null) {
                String value = ((PresetEntry) presetEntries.get(index)).value;
                Integer length;
                if (value != null) {
                    length = value.length();
                } else {
                    length = null;
                }
                if (length.intValue() > 1) {
                    continue;
                }
            }
            ((PresetEntry) presetEntries.get(index)).value = StringConcat.concat("%",
                    ((PresetEntry) presetEntries.get(index)).key);
        }
    }

    @Override
    public final void assignFromInput(TaskerInput taskerInput) {
        Object rawInput = taskerInput.input;
        DeleteTaskerBinding viewBinding = binding;
        if (viewBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        CompoundButton expertButton = viewBinding.rdbTaskerDeleteExperte;
        GetDeleteInput input = (GetDeleteInput) rawInput;
        // The mode is lowercased before comparing. This way "Ids", as written by
        // getInputForTasker, matches "ids". A null mode leaves both buttons unchecked.
        String mode = input.getMode();
        String lowerMode;
        if (mode != null) {
            lowerMode = mode.toLowerCase(Locale.ROOT);
        } else {
            lowerMode = null;
        }
        expertButton.setChecked(Checks.areEqual(lowerMode, "expert"));
        DeleteTaskerBinding viewBinding1 = binding;
        if (viewBinding1 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        CompoundButton idsButton = viewBinding1.rdbTaskerDeleteIds;
        String idsMode = input.getMode();
        String lowerIdsMode;
        if (idsMode != null) {
            lowerIdsMode = idsMode.toLowerCase(Locale.ROOT);
        } else {
            lowerIdsMode = null;
        }
        idsButton.setChecked(Checks.areEqual(lowerIdsMode, "ids"));
        String attributeName = TaskerInputs.Companion.getInputValue("attribute", taskerInput);
        NumberProgression range = new NumberRange(1, 6);
        ArrayList values = new ArrayList<>(ListHelper.sizeOrDefault(range));
        Iterator iterator = range.iterator();
        while (((ProgressionIterator) iterator).hasMore) {
            int number = ((IntIteratorBase) iterator).nextInt();
            String key = "parameter" + number;
            values.add(TaskerInputs.Companion.getInputValue(key, taskerInput));
        }
        parameterValues = IterableHelper.toList(values);
        String offset = TaskerInputs.Companion.getInputValue("offset", taskerInput);
        String next = TaskerInputs.Companion.getInputValue("next", taskerInput);
        // the last character is the unit (d, h, m or s) and defaults to seconds
        String offsetSuffix;
        // A non-null offset or next must have at least one character. An empty string makes
        // substring start at -1.
        if (offset != null) {
            offsetSuffix = offset.substring(offset.length() - 1, offset.length()).toLowerCase(Locale.ROOT);
        } else {
            offsetSuffix = null;
        }
        String offsetUnit;
        if (offsetSuffix != null) {
            int hashCode = offsetSuffix.hashCode();
            // These are String.hashCode values of one-letter strings ('d' = 100, 'h' = 104, 'm' =
            // 109, 's' = 115), and equals confirms the match. Any other last character falls back
            // to "s".
            if (hashCode != 100
                    ? hashCode != 104 ? hashCode != 109 ? hashCode == 115 && offsetSuffix.equals("s")
                    : offsetSuffix.equals("m")
                    : offsetSuffix.equals("h") : offsetSuffix.equals("d")) {
                // The unit comes out lowercased. "2H" gives unit "h".
                offsetUnit = offset.substring(offset.length() - 1, offset.length()).toLowerCase(Locale.ROOT);
            } else {
                offsetUnit = "s";
            }
        } else {
            offsetUnit = "s";
        }
        String nextSuffix;
        if (next != null) {
            nextSuffix = next.substring(next.length() - 1, next.length()).toLowerCase(Locale.ROOT);
        } else {
            nextSuffix = null;
        }
        String nextUnit;
        if (nextSuffix != null) {
            int hashCode = nextSuffix.hashCode();
            if (hashCode != 100
                    ? hashCode != 104 ? hashCode != 109 ? hashCode == 115 && nextSuffix.equals("s")
                    : nextSuffix.equals("m")
                    : nextSuffix.equals("h") : nextSuffix.equals("d")) {
                nextUnit = next.substring(next.length() - 1, next.length()).toLowerCase(Locale.ROOT);
            } else {
                nextUnit = "s";
            }
        } else {
            nextUnit = "s";
        }
        String pattern = TaskerInputs.Companion.getInputValue("pattern", taskerInput);
        String oldDates = TaskerInputs.Companion.getInputValue("olddates", taskerInput);
        String ids = TaskerInputs.Companion.getInputValue("ids", taskerInput);
        // A null attribute keeps the current selection. onDataChanged uses selectedAttribute to
        // choose the spinner position.
        if (attributeName != null) {
            selectedAttribute = attributeName;
        }
        DeleteTaskerBinding viewBinding2 = binding;
        if (viewBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        viewBinding2.btnTaskerDeleteOffsetEinheit.setText(offsetUnit);
        DeleteTaskerBinding viewBinding3 = binding;
        if (viewBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        viewBinding3.btnTaskerDeleteNextEinheit.setText(nextUnit);
        // The number field gets the value without its unit letter only when the last character is
        // a known unit. "15m" shows as "15". "30" has no unit suffix, so it shows as "30" while
        // the unit button shows "s".
        if (next != null) {
            DeleteTaskerBinding viewBinding4 = binding;
            if (viewBinding4 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            TextView nextValue = viewBinding4.txtTaskerDeleteNext;
            String suffix = next.substring(next.length() - 1, next.length()).toLowerCase(Locale.ROOT);
            int hashCode = suffix.hashCode();
            nextValue.setText((hashCode != 100
                    ? hashCode != 104 ? hashCode != 109 ? hashCode == 115 && suffix.equals("s") : suffix.equals("m")
                    : suffix.equals("h") : suffix.equals("d")) ? next.substring(0, next.length() - 1) : next);
        }
        if (offset != null) {
            DeleteTaskerBinding viewBinding4 = binding;
            if (viewBinding4 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            TextView offsetValue = viewBinding4.txtTaskerDeleteOffset;
            String suffix = offset.substring(offset.length() - 1, offset.length()).toLowerCase(Locale.ROOT);
            int hashCode = suffix.hashCode();
            offsetValue.setText((hashCode != 100
                    ? hashCode != 104 ? hashCode != 109 ? hashCode == 115 && suffix.equals("s") : suffix.equals("m")
                    : suffix.equals("h") : suffix.equals("d")) ? offset.substring(0, offset.length() - 1) : offset);
        }
        DeleteTaskerBinding viewBinding5 = binding;
        if (viewBinding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // Only the exact lowercase text "true" checks the box. A null or other value leaves it
        // unchecked.
        viewBinding5.chkTaskerDeleteMuster.setChecked(Checks.areEqual(oldDates, "true"));
        if (pattern != null) {
            DeleteTaskerBinding viewBinding6 = binding;
            if (viewBinding6 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            viewBinding6.txtTaskerDeleteMuster.setText(pattern);
        }
        if (ids != null) {
            DeleteTaskerBinding viewBinding6 = binding;
            if (viewBinding6 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            viewBinding6.txtTaskerDeleteIds.setText(ids);
        }
        DeleteTaskerBinding viewBinding7 = binding;
        if (viewBinding7 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // The spinner listener is installed here as well as in onCreate. The two use different
        // variant numbers of AttributeSpinnerListener.
        viewBinding7.cmbTaskerDeleteAttribut.setOnItemSelectedListener(new AttributeSpinnerListener(this, 0));
    }

    @Override
    public final TaskerInput getInputForTasker() {
        DeleteTaskerBinding viewBinding = binding;
        if (viewBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        String mode;
        if (viewBinding.rdbTaskerDeleteRelativ.isChecked()) {
            mode = "relative";
        } else {
            DeleteTaskerBinding viewBinding1 = binding;
            if (viewBinding1 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // The mode strings differ in case ("relative", "expert", "Ids"). assignFromInput
            // lowercases the mode before comparing, so the round trip still works.
            mode = viewBinding1.rdbTaskerDeleteExperte.isChecked() ? "expert" : "Ids";
        }
        GetDeleteInput input = new GetDeleteInput(mode);
        ParameterList parameterList = new ParameterList();
        ArrayList entries = PresetStore.entries;
        ArrayList selectedEntries = new ArrayList<>();
        for (Object item : entries) {
            if (((PresetEntry) item).selected) {
                selectedEntries.add(item);
            }
        }
        for (PresetEntry entry : (ArrayList<PresetEntry>) selectedEntries) {
            String key = entry.key;
            String label = entry.label;
            String value = entry.value;
            // An unset value becomes a reference to the Tasker variable named after the key, for
            // example "%" plus the key.
            if (value == null) {
                value = StringConcat.concat("%", key);
            }
            parameterList.add(new InputParameter(key, label, null, false, value, 0, 32, null));
        }
        return new TaskerInput(input, parameterList);
    }

    @Override
    public final void onDataChanged(boolean updated, boolean silent) {
        IntHolder selection = new IntHolder();
        // Locks the attributes list and then the client instance, in that order. Any other code
        // that holds both locks must take them in the same order.
        synchronized (attributes) {
            attributes.clear();
            Attribute emptyAttribute = new Attribute();
            emptyAttribute.setName("");
            attributes.add(emptyAttribute);
            Attribute anyAttribute = new Attribute();
            anyAttribute.setName("*");
            attributes.add(anyAttribute);
            RpdbClient rpdb = AppInjectContext.Companion.getController().rpdb;
            synchronized (rpdb) {
                Iterable loadedAttributes = AppInjectContext.Companion.getController().rpdb.getCache().attributes;
                int index = 0;
                for (Object item : loadedAttributes) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        ListHelper.throwIndexOverflow();
                        throw null;
                    }
                    Attribute attribute = (Attribute) item;
                    if (!attribute.isHidden() && attribute.canCreateEntry()) {
                        attributes.add(attribute);
                    }
                    // The name is compared for every cached attribute, and selection gets the
                    // index of the last element added. That index matches the attribute only when
                    // the attribute itself passed the filter above.
                    if (Checks.areEqual(selectedAttribute, attribute.getName())) {
                        selection.value = attributes.size() - 1;
                    }
                    index = nextIndex;
                }
            }
            // "*" is not in the cache, so it maps straight to its fixed slot at position 1.
            if (Checks.areEqual(selectedAttribute, "*")) {
                selection.value = 1;
            }
            // The list is filled off the UI thread. The spinner update goes to the UI thread along
            // with the chosen position, and it is posted while the attributes lock is still held.
            runOnUiThread(new UiTask(this, selection, 14));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        View view = getLayoutInflater().inflate(LayoutResources.activity_tasker_delete, null, false);
        int viewId = IdResources.android15statusBarPlaceHolderMain;
        if (ViewFinder.findChildViewById(view, viewId) != null) {
            viewId = IdResources.btnTaskerDeleteNextEinheit;
            Button nextUnitButton = (Button) ViewFinder.findChildViewById(view, viewId);
            if (nextUnitButton != null) {
                viewId = IdResources.btnTaskerDeleteNextIncrement;
                ImageButton nextIncrementButton = (ImageButton) ViewFinder.findChildViewById(view, viewId);
                if (nextIncrementButton != null) {
                    viewId = IdResources.btnTaskerDeleteOffsetEinheit;
                    Button offsetUnitButton = (Button) ViewFinder.findChildViewById(view, viewId);
                    if (offsetUnitButton != null) {
                        viewId = IdResources.btnTaskerDeleteOffsetIncrement;
                        ImageButton offsetIncrementButton = (ImageButton) ViewFinder.findChildViewById(view, viewId);
                        if (offsetIncrementButton != null) {
                            viewId = IdResources.chkTaskerDeleteMuster;
                            CheckBox patternCheckBox = (CheckBox) ViewFinder.findChildViewById(view, viewId);
                            if (patternCheckBox != null) {
                                viewId = IdResources.cmbTaskerDeleteAttribut;
                                Spinner attributeSpinner = (Spinner) ViewFinder.findChildViewById(view, viewId);
                                if (attributeSpinner != null) {
                                    viewId = IdResources.comTaskerDeleteIds;
                                    GridLayout idsLayout = (GridLayout) ViewFinder.findChildViewById(view, viewId);
                                    if (idsLayout != null) {
                                        viewId = IdResources.comTaskerDeleteMuster;
                                        GridLayout patternLayout = (GridLayout) ViewFinder.findChildViewById(view,
                                                viewId);
                                        if (patternLayout != null) {
                                            viewId = IdResources.comTaskerDeleteRelativ;
                                            GridLayout relativeLayout = (GridLayout) ViewFinder.findChildViewById(view,
                                                    viewId);
                                            if (relativeLayout != null) {
                                                viewId = IdResources.glTaskerDeleteResponseParameters;
                                                GridLayout responseParametersLayout = (GridLayout) ViewFinder
                                                        .findChildViewById(view, viewId);
                                                if (responseParametersLayout != null) {
                                                    viewId = IdResources.rdbTaskerDelete;
                                                    RadioGroup modeGroup = (RadioGroup) ViewFinder.findChildViewById(view,
                                                            viewId);
                                                    if (modeGroup != null) {
                                                        viewId = IdResources.rdbTaskerDeleteExperte;
                                                        RadioButton expertButton = (RadioButton) ViewFinder
                                                                .findChildViewById(view, viewId);
                                                        if (expertButton != null) {
                                                            viewId = IdResources.rdbTaskerDeleteIds;
                                                            RadioButton idsButton = (RadioButton) ViewFinder
                                                                    .findChildViewById(view, viewId);
                                                            if (idsButton != null) {
                                                                viewId = IdResources.rdbTaskerDeleteRelativ;
                                                                RadioButton relativeButton = (RadioButton) ViewFinder
                                                                        .findChildViewById(view, viewId);
                                                                if (relativeButton != null) {
                                                                    NestedScrollView rootView = (NestedScrollView) view;
                                                                    viewId = IdResources.taskerDeleteInfoLabel;
                                                                    TextView infoLabel = (TextView) ViewFinder
                                                                            .findChildViewById(view, viewId);
                                                                    if (infoLabel != null) {
                                                                        viewId = IdResources.toolbarTaskerDelete;
                                                                        Toolbar toolbar = (Toolbar) ViewFinder
                                                                                .findChildViewById(view, viewId);
                                                                        if (toolbar != null) {
                                                                            viewId = IdResources.txtTaskerDeleteIds;
                                                                            EditText idsText = (EditText) ViewFinder
                                                                                    .findChildViewById(view, viewId);
                                                                            if (idsText != null) {
                                                                                viewId = IdResources.txtTaskerDeleteMuster;
                                                                                EditText patternText = (EditText) ViewFinder
                                                                                        .findChildViewById(view, viewId);
                                                                                if (patternText != null) {
                                                                                    viewId = IdResources.txtTaskerDeleteNext;
                                                                                    EditText nextText = (EditText) ViewFinder
                                                                                            .findChildViewById(view, viewId);
                                                                                    if (nextText != null) {
                                                                                        viewId = IdResources.txtTaskerDeleteOffset;
                                                                                        EditText offsetText = (EditText) ViewFinder
                                                                                                .findChildViewById(view, viewId);
                                                                                        if (offsetText != null) {
                                                                                            // The binding is created only when every required
                                                                                            // view exists. All later binding reads in this class
                                                                                            // therefore see it set.
                                                                                            binding = new DeleteTaskerBinding(rootView,
                                                                                                    nextUnitButton, nextIncrementButton,
                                                                                                    offsetUnitButton, offsetIncrementButton,
                                                                                                    patternCheckBox, attributeSpinner,
                                                                                                    idsLayout, patternLayout, relativeLayout,
                                                                                                    responseParametersLayout, modeGroup,
                                                                                                    expertButton, idsButton, relativeButton,
                                                                                                    infoLabel, toolbar, idsText, patternText,
                                                                                                    nextText, offsetText);
                                                                                            super.onCreate(bundle);
                                                                                            DeleteTaskerBinding viewBinding = binding;
                                                                                            if (viewBinding == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            setContentView(viewBinding.rootView);
                                                                                            // Starts the data layer in the background when it is
                                                                                            // not ready yet. The listener is registered right
                                                                                            // after either way, so data that arrives later still
                                                                                            // reaches onDataChanged.
                                                                                            if (!AppInjectContext.Companion.isRunning()) {
                                                                                                StartupTask startupTask = new StartupTask(3);
                                                                                                new Thread(startupTask).start();
                                                                                            }
                                                                                            AppInjectContext.Companion.getController()
                                                                                                    .addDataListener(this, false);
                                                                                            AppComponent appComponent = AppInjectContext.Companion.getController();
                                                                                            Context applicationContext = getApplicationContext();
                                                                                            DeleteTaskerBinding viewBinding1 = binding;
                                                                                            if (viewBinding1 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            AppComponent.registerActivity(appComponent,
                                                                                                    applicationContext, this,
                                                                                                    viewBinding1.toolbarTaskerDelete.getId(),
                                                                                                    null, 24);
                                                                                            DeleteTaskerBinding viewBinding2 = binding;
                                                                                            if (viewBinding2 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            Integer toolbarId = Integer.valueOf(
                                                                                                    viewBinding2.toolbarTaskerDelete.getId());
                                                                                            // Replaces the helper built in the field
                                                                                            // initializer, this time using the ID of the
                                                                                            // inflated toolbar.
                                                                                            toolbarHelper = new ToolbarHelper(this, this,
                                                                                                    toolbarId, null, 8, null);
                                                                                            View toolbarView = findViewById(
                                                                                                    IdResources.toolbarTaskerDelete);
                                                                                            Toolbar titleBar = (Toolbar) toolbarView;
                                                                                            titleBar.setTitle("RPdb - "
                                                                                                    + getString(StringResources.tasker_delete_delete));
                                                                                            titleBar.getDisplay();
                                                                                            setSupportActionBar(titleBar);
                                                                                            SupportActionBar actionBar = getSupportActionBar();
                                                                                            if (actionBar != null) {
                                                                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                            }
                                                                                            SupportActionBar actionBar1 = getSupportActionBar();
                                                                                            if (actionBar1 != null) {
                                                                                                actionBar1.enableHomeButton();
                                                                                            }
                                                                                            ToolbarHelper.setup(toolbarHelper, null, 3);
                                                                                            getHelper();
                                                                                            new Timer().schedule(new DelayedInitTask(this), 100L);
                                                                                            DeleteTaskerBinding viewBinding3 = binding;
                                                                                            if (viewBinding3 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding3.rdbTaskerDelete.setOnCheckedChangeListener(
                                                                                                    new DeleteModeListener(this, 0));
                                                                                            ToolbarHelper nextHelper = toolbarHelper;
                                                                                            DeleteTaskerBinding viewBinding4 = binding;
                                                                                            if (viewBinding4 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            EditText nextInput = viewBinding4.txtTaskerDeleteNext;
                                                                                            if (viewBinding4 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            ToolbarHelper.bindIncrementButton(nextHelper, nextInput,
                                                                                                    viewBinding4.btnTaskerDeleteNextIncrement,
                                                                                                    0, 0, 5, null, 492);
                                                                                            ToolbarHelper offsetHelper = toolbarHelper;
                                                                                            DeleteTaskerBinding viewBinding5 = binding;
                                                                                            if (viewBinding5 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            EditText offsetInput = viewBinding5.txtTaskerDeleteOffset;
                                                                                            if (viewBinding5 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            ToolbarHelper.bindIncrementButton(offsetHelper, offsetInput,
                                                                                                    viewBinding5.btnTaskerDeleteOffsetIncrement,
                                                                                                    0, 0, 0, null, 492);
                                                                                            DeleteTaskerBinding viewBinding6 = binding;
                                                                                            if (viewBinding6 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding6.btnTaskerDeleteNextEinheit.setOnClickListener(
                                                                                                    new UnitButtonListener(this, 0));
                                                                                            DeleteTaskerBinding viewBinding7 = binding;
                                                                                            if (viewBinding7 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding7.btnTaskerDeleteOffsetEinheit.setOnClickListener(
                                                                                                    new UnitButtonListener(this, 1));
                                                                                            DeleteTaskerBinding viewBinding8 = binding;
                                                                                            if (viewBinding8 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding8.cmbTaskerDeleteAttribut.setOnItemSelectedListener(
                                                                                                    new AttributeSpinnerListener(this, 1));
                                                                                            DeleteTaskerBinding viewBinding9 = binding;
                                                                                            if (viewBinding9 == null) {
                                                                                                Checks.throwUninitialized("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding9.taskerDeleteInfoLabel.setOnLongClickListener(
                                                                                                    new LongClickHandler(this, 2));
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. viewId is the first ID that was not found.
        ErrorHelper.fail("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        AppInjectContext.Companion.getController().removeDataListener(this, false);
        AppInjectContext.Companion.getController().unregisterActivity(this);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key. A repeat count of 0 limits this to the first press,
        // so holding the key does not finish twice.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            // The form must be copied into the preset store before finishing, because the Tasker
            // input is built from PresetStore.entries.
            applyPresets();
            // The finish result is returned as the handled flag. If finishing does not succeed,
            // the key is reported as not handled.
            return ((DeleteTaskerConfigHelper) getHelper()).finishForTasker().getSuccess();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        applyPresets();
        ((DeleteTaskerConfigHelper) getHelper()).finishForTasker();
        finish();
        return super.onOptionsItemSelected(item);
    }
}
