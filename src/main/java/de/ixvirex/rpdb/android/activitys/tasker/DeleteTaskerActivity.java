/*
 * Builds the configuration screen of a Tasker plugin action that is stored with a mode of
 * "relative", "expert" or "Ids". onCreate binds the views by hand, and a 100 ms timer then calls
 * onDataChanged, which fills the attribute spinner; choosing a spinner position makes
 * loadParameters build the parameter views. assignFromInput copies a saved Tasker input back into
 * the widgets and into selectedAttribute and parameterValues, which the spinner fill and
 * loadParameters read later. On Back or any menu item, applyPresets writes the screen state into
 * the shared PresetStore.entries list, and getInputForTasker turns the enabled entries of that
 * list into the Tasker input.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBindings;

import app.core.AppInjectContext;
import app.core.IntHolder;
import app.core.Listener2;
import de.ixvirex.rpdb.R;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.EntryFilter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfo;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;

import o.BaseTaskerActivity;
import o.DeleteTaskerBinding;
import o.DeleteTaskerConfigHelper;
import o.ParameterView;
import o.ParameterViewFactory;
import o.PresetEntry;
import o.PresetStore;
import app.core.StartupTask;
import o.ToolbarHelper;

/**
 * Keeps the attribute list, the stored parameter values and the current parameter views as
 * instance state. Widget values reach Tasker only through the shared PresetStore.entries list, so
 * applyPresets has to run before each finishForTasker call, and both exit handlers keep that
 * order.
 */
public final class DeleteTaskerActivity extends BaseTaskerActivity<GetDeleteInput> implements Listener2 {
    public static final int DEFAULT_STATE;
    /**
     * Assigned in onCreate once every required view is found. Every method reads it through a null
     * check that throws an uninitialized-property error, so none of them may run before onCreate
     * has set it.
     */
    public DeleteTaskerBinding binding;
    /**
     * Built from the toolbar resource id when the activity object is created, then replaced in
     * onCreate with a helper built from the bound toolbar's id. loadParameters and onDataChanged
     * use whichever instance is current when they run.
     */
    public ToolbarHelper toolbarHelper = new ToolbarHelper(this, this,
            Integer.valueOf(R.id.toolbarTaskerDelete), null, 8, null);
    /**
     * Backs the attribute spinner. Position 0 holds an attribute named "", position 1 one named
     * "*", and the visible attributes that can create entries follow. onDataChanged replaces the
     * contents on the UI thread, and loadParameters and applyPresets index the list by spinner
     * position.
     */
    public final ArrayList attributes = new ArrayList<>();
    /**
     * Name of the attribute read from the saved Tasker input. onDataChanged compares it with each
     * loaded attribute name, and with "*", to choose the spinner position it passes to the toolbar
     * helper.
     */
    public String selectedAttribute = "";
    /**
     * Holds the six values read from parameter1 to parameter6 by assignFromInput, with index 0 for
     * parameter1. It stays an empty list until that method runs.
     */
    public List parameterValues = Collections.emptyList();
    /**
     * The parameter views currently on screen, in parameter order. loadParameters rebuilds it, and
     * applyPresets copies view i into preset entry i + 1.
     */
    public final ArrayList parameterViews = new ArrayList<>();
    /**
     * Returned by getLayoutId; onCreate inflates the same layout resource directly to build the
     * binding.
     */
    public final int layoutId = R.layout.activity_tasker_delete;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    /**
     * The helper created here is the one the Back key and menu handlers later cast to
     * DeleteTaskerConfigHelper so they can call finishForTasker.
     */
    @Override
    public final TaskerPluginConfigHelper<GetDeleteInput, ?, ?> createHelper(TaskerPluginConfig<GetDeleteInput> config) {
        return new DeleteTaskerConfigHelper(config);
    }

    /**
     * Rebuilds the parameter grid for a spinner position. Positions 0 and 1, the "" and "*"
     * entries, get six generic parameters, and every other position gets one view per parameter of
     * that attribute. Shown values come from parameterValues, so saved values reappear only after
     * assignFromInput has filled that list. Both spinner listeners call this on each selection.
     */
    public final void loadParameters(int position) {
        ArrayList attributeList = attributes;
        if (position <= attributeList.size()) {
            DeleteTaskerBinding viewBinding = binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The grid and the view list are cleared together so that parameterViews always
            // matches the views in the grid.
            viewBinding.glTaskerDeleteResponseParameters.removeAllViews();
            ArrayList views = parameterViews;
            views.clear();
            if (position <= 1) {
                // no concrete attribute selected: show six generic parameters
                Iterator iterator = new IntRange(1, 6).iterator();
                while (iterator.hasNext()) {
                    int number = ((IntIterator) iterator).nextInt();
                    // The generic parameters are named "1. Parameter" to "6. Parameter".
                    AttributeParameter parameter = new AttributeParameter(number + ". Parameter");
                    DeleteTaskerBinding viewBinding1 = binding;
                    if (viewBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    GridLayout layout = viewBinding1.glTaskerDeleteResponseParameters;
                    ToolbarHelper helper = toolbarHelper;
                    ParameterView view = ParameterViewFactory.create(parameter, layout, helper, 2, false);
                    List values = parameterValues;
                    // Shifts the 1-based range value to the 0-based index into parameterValues, so
                    // the third view reads parameterValues.get(2). A null stored value is shown as
                    // EntryFilter.PARAMETER_ANY instead.
                    number--;
                    view.setValue(values.get(number) == null ? EntryFilter.PARAMETER_ANY
                            : (String) parameterValues.get(number));
                    views.add(view);
                }
            } else {
                Attribute attribute = (Attribute) attributeList.get(position);
                // Maps every parameter to the length of its name; the maximum decides further down
                // whether the views use the large layout.
                List<Integer> mapped = attribute.getParameters().stream().map(parameter -> parameter.getName().length()).collect(Collectors.toList());
                // This is the largest name length over the parameters. It is null when the
                // attribute has no parameters.
                Integer largestValue = CollectionsKt.maxOrNull(mapped);
                Iterable parameters = attribute.getParameters();
                int index = 0;
                for (Object item : parameters) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AttributeParameter parameter = (AttributeParameter) item;
                    // Type and preset changes below are made on the clone. The checks still read
                    // the original parameter, so each rule sees the attribute's own type and
                    // forced flag, not the edits made by an earlier rule.
                    AttributeParameter copy = parameter.clone();
                    // A parameter with forced presets gets an empty preset in front, which gives a
                    // blank choice ahead of the attribute's own presets.
                    if (parameter.isPresetForced()) {
                        copy.getPresets().add(0, new ParameterPreset("", ""));
                    }
                    // A boolean without forced presets becomes a text view offering the presets
                    // "true" and "false". A forced boolean keeps its type and its own presets,
                    // with the empty one in front.
                    if (Intrinsics.areEqual(parameter.getType(), "boolean") && !parameter.isPresetForced()) {
                        copy.setType("text");
                        copy.getPresets().add(new ParameterPreset("true", "true"));
                        copy.getPresets().add(new ParameterPreset("false", "false"));
                    }
                    // Numeric parameters become text views; their presets are not changed by this
                    // step.
                    if (Intrinsics.areEqual(parameter.getType(), "numeric")) {
                        copy.setType("text");
                    }
                    // The any-marker goes right after the empty preset when presets are forced,
                    // else at the front. Example: a non-forced boolean has true, false and ends up
                    // with marker, true, false; a forced parameter with presets A, B already reads
                    // "", A, B and becomes "", marker, A, B. A parameter with no presets gets no
                    // marker.
                    Collection presets = copy.getPresets();
                    if (presets != null && !presets.isEmpty()) {
                        // offer the "any non-null value" filter after the optional empty preset
                        copy.getPresets()
                                .add(parameter.isPresetForced() ? 1 : 0,
                                new ParameterPreset("<#~NotNULL~Any~#>", "<#~NotNULL~Any~#>"));
                    }
                    DeleteTaskerBinding viewBinding1 = binding;
                    if (viewBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    GridLayout layout = viewBinding1.glTaskerDeleteResponseParameters;
                    ToolbarHelper helper = toolbarHelper;
                    // Large layout is used when the longest name exceeds 12 characters. Example:
                    // names of 5 and 13 characters give a maximum of 13, so large is true; names
                    // of 5 and 12 give false.
                    boolean large = largestValue != null && largestValue.intValue() > 12;
                    ParameterView view = ParameterViewFactory.create(copy, layout, helper, 2, large);
                    // The parameter index is also the index into parameterValues. Parameters past
                    // the end of the list get no stored value.
                    view.setValue(index < parameterValues.size() ? (String) parameterValues.get(index) : null);
                    views.add(view);
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * Copies the screen state into PresetStore.entries. Entry 0 gets the selected attribute's name
     * and entries 1 to 6 the parameter values, and the chosen mode then decides which of entries 7
     * to 11 (next, offset, pattern, ids, old dates) are enabled and filled. Null, empty or
     * too-short values are then replaced by "%" plus the entry key, which makes the output name a
     * Tasker variable. Both exit handlers call this before finishForTasker.
     */
    public final void applyPresets() {
        // entry 0 holds the attribute, entries 1-6 the parameters
        ArrayList entries = PresetStore.entries;
        // Index of the attribute entry, used below in the empty-value checks of the relative and
        // expert modes.
        Integer attributeIndex = 0;
        PresetEntry attributeEntry = (PresetEntry) entries.get(0);
        DeleteTaskerBinding viewBinding = binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner position indexes attributes directly, so onDataChanged must have filled the
        // list. At position 0 or 1 the stored name is "" or "*".
        int selectedPosition = viewBinding.cmbTaskerDeleteAttribut.getSelectedItemPosition();
        attributeEntry.value = ((Attribute) attributes.get(selectedPosition)).getName();
        ((PresetEntry) entries.get(0)).enabled = true;
        // The range 0..5 is the view index; entry index + 1 is where its value goes. Entries 1-6
        // are always marked selected, even when fewer views exist. Entries with no view match any
        // value.
        Iterator iterator = new IntRange(0, 5).iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            ArrayList views = parameterViews;
            if (views.size() > index) {
                ((PresetEntry) PresetStore.entries.get(index + 1)).value = ((ParameterView) views.get(index)).getValue();
            } else {
                ((PresetEntry) PresetStore.entries.get(index + 1)).value = EntryFilter.PARAMETER_ANY;
            }
            ArrayList presetEntries = PresetStore.entries;
            // After the increment, index is the entry number, so each pass enables the same entry
            // it has just filled.
            index++;
            ((PresetEntry) presetEntries.get(index)).enabled = true;
        }
        // Stays empty unless relative mode replaces it, so the length check further down does
        // nothing in the other modes.
        Iterable shortCheckIndices = new ArrayList<>();
        DeleteTaskerBinding viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Iterable emptyCheckIndices;
        // Relative mode turns next and offset (entries 7 and 8) on and turns pattern, ids and old
        // dates (entries 9 to 11) off.
        if (viewBinding1.rdbTaskerDeleteRelativ.isChecked()) {
            ArrayList presetEntries = PresetStore.entries;
            ((PresetEntry) presetEntries.get(9)).enabled = false;
            ((PresetEntry) presetEntries.get(10)).enabled = false;
            ((PresetEntry) presetEntries.get(11)).enabled = false;
            ((PresetEntry) presetEntries.get(7)).enabled = true;
            PresetEntry nextEntry = (PresetEntry) presetEntries.get(7);
            DeleteTaskerBinding viewBinding2 = binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Editable nextText = viewBinding2.txtTaskerDeleteNext.getText();
            DeleteTaskerBinding viewBinding3 = binding;
            if (viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CharSequence nextUnit = viewBinding3.btnTaskerDeleteNextEinheit.getText();
            // The value is the number text followed by the unit label, so "30" and "m" give "30m";
            // assignFromInput splits that last character off again.
            nextEntry.value = "" + nextText + nextUnit;
            ((PresetEntry) presetEntries.get(8)).enabled = true;
            PresetEntry offsetEntry = (PresetEntry) presetEntries.get(8);
            DeleteTaskerBinding viewBinding4 = binding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Editable offsetText = viewBinding4.txtTaskerDeleteOffset.getText();
            DeleteTaskerBinding viewBinding5 = binding;
            if (viewBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CharSequence offsetUnit = viewBinding5.btnTaskerDeleteOffsetEinheit.getText();
            // Built the same way as next, so "0" and "s" give "0s".
            offsetEntry.value = "" + offsetText + offsetUnit;
            // Only the attribute entry goes through the empty check in this mode. Next and offset
            // go through the length check instead, which also catches a blank number field,
            // because the unit alone has length 1.
            emptyCheckIndices = CollectionsKt.listOf(new Integer[]{attributeIndex});
            shortCheckIndices = CollectionsKt.listOf(new Integer[]{7, 8});
        } else {
            DeleteTaskerBinding viewBinding2 = binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Expert mode turns pattern and old dates (entries 9 and 11) on and turns next, offset
            // and ids (entries 7, 8 and 10) off.
            if (viewBinding2.rdbTaskerDeleteExperte.isChecked()) {
                ArrayList presetEntries = PresetStore.entries;
                ((PresetEntry) presetEntries.get(7)).enabled = false;
                ((PresetEntry) presetEntries.get(8)).enabled = false;
                ((PresetEntry) presetEntries.get(10)).enabled = false;
                ((PresetEntry) presetEntries.get(9)).enabled = true;
                PresetEntry patternEntry = (PresetEntry) presetEntries.get(9);
                DeleteTaskerBinding viewBinding3 = binding;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The pattern text is stored as typed, with no unit added.
                patternEntry.value = viewBinding3.txtTaskerDeleteMuster.getText().toString();
                ((PresetEntry) presetEntries.get(11)).enabled = true;
                PresetEntry oldDatesEntry = (PresetEntry) presetEntries.get(11);
                DeleteTaskerBinding viewBinding4 = binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Old dates is stored as the text "true" or "false", the same strings
                // assignFromInput compares against.
                oldDatesEntry.value = viewBinding4.chkTaskerDeleteMuster.isChecked() ? "true" : "false";
                // Both the attribute and the pattern fall back to their Tasker variables when they
                // are empty.
                emptyCheckIndices = CollectionsKt.listOf(new Integer[]{attributeIndex, 9});
            } else {
                // IDs mode turns on entry 10 (ids) and turns off parameters 1 to 5, next, offset,
                // pattern and old dates. This
                // runs after the parameter loop, so the flags set there for entries 1-5 are cleared
                // here. The attribute stays on: DeleteTaskerRunner needs one ("*" for any) in every
                // mode.
                ArrayList presetEntries = PresetStore.entries;
                ((PresetEntry) presetEntries.get(3)).enabled = false;
                ((PresetEntry) presetEntries.get(4)).enabled = false;
                ((PresetEntry) presetEntries.get(5)).enabled = false;
                ((PresetEntry) presetEntries.get(7)).enabled = false;
                ((PresetEntry) presetEntries.get(8)).enabled = false;
                ((PresetEntry) presetEntries.get(9)).enabled = false;
                ((PresetEntry) presetEntries.get(11)).enabled = false;
                ((PresetEntry) presetEntries.get(10)).enabled = true;
                PresetEntry idsEntry = (PresetEntry) presetEntries.get(10);
                DeleteTaskerBinding viewBinding3 = binding;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The ids text is stored as typed; a blank field is caught by the empty check
                // below.
                idsEntry.value = viewBinding3.txtTaskerDeleteIds.getText().toString();
                ((PresetEntry) presetEntries.get(1)).enabled = false;
                ((PresetEntry) presetEntries.get(2)).enabled = false;
                // Only the ids entry is checked in this mode; the attribute entry keeps whatever
                // name the spinner gave it.
                emptyCheckIndices = CollectionsKt.listOf(new Integer[]{10});
            }
        }
        // empty values fall back to the Tasker variable of the entry
        for (Number number : (Iterable<Number>) emptyCheckIndices) {
            int index = number.intValue();
            ArrayList presetEntries = PresetStore.entries;
            // A null value skips the inner test and is replaced at once, and a non-empty one is
            // kept. Example: a blank ids field gives "" and becomes "%" plus the entry key.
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
            ((PresetEntry) presetEntries.get(index)).value = Intrinsics.stringPlus("%",
                    ((PresetEntry) presetEntries.get(index)).key);
        }
        // Only relative mode puts entries 7 and 8 here; each one needs more than one character to
        // be kept.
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
                // Example: a blank next field gives just the unit, such as "s", whose length 1
                // fails this test, so the value becomes "%" plus the key, while "5s" has length 2
                // and is kept.
                if (length.intValue() > 1) {
                    continue;
                }
            }
            ((PresetEntry) presetEntries.get(index)).value = Intrinsics.stringPlus("%",
                    ((PresetEntry) presetEntries.get(index)).key);
        }
        // Runs after the mode branches, so entries 1-6 go through the same rule in every mode. A
        // null or empty value is replaced by "%" plus the key; a one-character value such as "5" is kept.
        Iterator parameterIterator = new IntRange(1, 6).iterator();
        while (parameterIterator.hasNext()) {
            int index = ((IntIterator) parameterIterator).nextInt();
            ArrayList presetEntries = PresetStore.entries;
            if (((PresetEntry) presetEntries.get(index)).value != null) {
                String value = ((PresetEntry) presetEntries.get(index)).value;
                Integer length;
                if (value != null) {
                    length = value.length();
                } else {
                    length = null;
                }
                if (length.intValue() > 0) {
                    continue;
                }
            }
            ((PresetEntry) presetEntries.get(index)).value = Intrinsics.stringPlus("%",
                    ((PresetEntry) presetEntries.get(index)).key);
        }
    }

    /**
     * Restores the screen from a saved Tasker input: the mode buttons, the next and offset numbers
     * with their units, the pattern text, the old-dates box and the ids text. The attribute name
     * and the six parameter values are not put into widgets here; they are kept in
     * selectedAttribute and parameterValues for onDataChanged and loadParameters to use.
     */
    @Override
    public final void assignFromInput(TaskerInput<GetDeleteInput> taskerInput) {
        Object rawInput = taskerInput.getRegular();
        DeleteTaskerBinding viewBinding = binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompoundButton expertButton = viewBinding.rdbTaskerDeleteExperte;
        GetDeleteInput input = (GetDeleteInput) rawInput;
        String mode = input.getMode();
        String lowerMode;
        if (mode != null) {
            lowerMode = mode.toLowerCase(Locale.ROOT);
        } else {
            lowerMode = null;
        }
        // The mode is compared in lower case, so the "Ids" written by getInputForTasker matches
        // "ids" here. A null mode, or one that is neither expert nor ids, unchecks both of these
        // buttons.
        expertButton.setChecked(Intrinsics.areEqual(lowerMode, "expert"));
        DeleteTaskerBinding viewBinding1 = binding;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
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
        idsButton.setChecked(Intrinsics.areEqual(lowerIdsMode, "ids"));
        String attributeName = TaskerInputs.read("attribute", taskerInput);
        IntProgression range = new IntRange(1, 6);
        ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (iterator.hasNext()) {
            int number = ((IntIterator) iterator).nextInt();
            String key = "parameter" + number;
            values.add(TaskerInputs.read(key, taskerInput));
        }
        // A parameter missing from the input is stored as null; the generic views show
        // PARAMETER_ANY for it, and attribute views get null passed to setValue.
        parameterValues = CollectionsKt.toList(values);
        String offset = TaskerInputs.read("offset", taskerInput);
        String next = TaskerInputs.read("next", taskerInput);
        // the last character is the unit (d, h, m or s) and defaults to seconds
        String offsetSuffix;
        // The unit is the lowercase last character when it is d, h, m or s; any other character,
        // or a missing value, gives "s". Example: "30M" gives "m" and "45" gives "s".
        if (offset != null) {
            offsetSuffix = offset.substring(offset.length() - 1, offset.length()).toLowerCase(Locale.ROOT);
        } else {
            offsetSuffix = null;
        }
        String offsetUnit;
        if (offsetSuffix != null) {
            int hashCode = offsetSuffix.hashCode();
            // The hash test only picks which equals call runs; a match still needs the last
            // character itself to be d, h, m or s.
            if (hashCode != 100
                    ? hashCode != 104 ? hashCode != 109 ? hashCode == 115 && offsetSuffix.equals("s")
                    : offsetSuffix.equals("m")
                    : offsetSuffix.equals("h") : offsetSuffix.equals("d")) {
                offsetUnit = offset.substring(offset.length() - 1, offset.length()).toLowerCase(Locale.ROOT);
            } else {
                offsetUnit = "s";
            }
        } else {
            offsetUnit = "s";
        }
        String nextSuffix;
        // Next uses the same unit rule as offset.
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
        String pattern = TaskerInputs.read("pattern", taskerInput);
        String oldDates = TaskerInputs.read("olddates", taskerInput);
        String ids = TaskerInputs.read("ids", taskerInput);
        if (attributeName != null) {
            selectedAttribute = attributeName;
        }
        DeleteTaskerBinding viewBinding2 = binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding2.btnTaskerDeleteOffsetEinheit.setText(offsetUnit);
        DeleteTaskerBinding viewBinding3 = binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding3.btnTaskerDeleteNextEinheit.setText(nextUnit);
        if (next != null) {
            DeleteTaskerBinding viewBinding4 = binding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView nextValue = viewBinding4.txtTaskerDeleteNext;
            String suffix = next.substring(next.length() - 1, next.length()).toLowerCase(Locale.ROOT);
            int hashCode = suffix.hashCode();
            // The number field drops the last character only when it is a unit, so "30m" shows
            // "30", while "45" or "%var" is shown whole and its unit button reads "s".
            nextValue.setText((hashCode != 100
                    ? hashCode != 104 ? hashCode != 109 ? hashCode == 115 && suffix.equals("s") : suffix.equals("m")
                    : suffix.equals("h") : suffix.equals("d")) ? next.substring(0, next.length() - 1) : next);
        }
        if (offset != null) {
            DeleteTaskerBinding viewBinding4 = binding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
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
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the exact text "true" checks the box; a missing value or any other text leaves it
        // unchecked.
        viewBinding5.chkTaskerDeleteMuster.setChecked(Intrinsics.areEqual(oldDates, "true"));
        // The pattern and ids fields keep their current text when the input has no value for them.
        if (pattern != null) {
            DeleteTaskerBinding viewBinding6 = binding;
            if (viewBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewBinding6.txtTaskerDeleteMuster.setText(pattern);
        }
        if (ids != null) {
            DeleteTaskerBinding viewBinding6 = binding;
            if (viewBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            viewBinding6.txtTaskerDeleteIds.setText(ids);
        }
        DeleteTaskerBinding viewBinding7 = binding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner listener is installed here as well as in onCreate.
        viewBinding7.cmbTaskerDeleteAttribut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadParameters(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the Tasker input from PresetStore.entries as applyPresets left it. The mode string
     * goes into GetDeleteInput, and each enabled entry, in list order, becomes one input with its
     * key, label and value. Only the relative and expert buttons are read, so when neither is
     * checked the mode is "Ids".
     */
    @Override
    public final TaskerInput<GetDeleteInput> getInputForTasker() {
        DeleteTaskerBinding viewBinding = binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String mode;
        if (viewBinding.rdbTaskerDeleteRelativ.isChecked()) {
            mode = "relative";
        } else {
            DeleteTaskerBinding viewBinding1 = binding;
            if (viewBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mode = viewBinding1.rdbTaskerDeleteExperte.isChecked() ? "expert" : "Ids";
        }
        GetDeleteInput input = new GetDeleteInput(mode);
        TaskerInputInfos parameterList = new TaskerInputInfos();
        ArrayList entries = PresetStore.entries;
        ArrayList selectedEntries = new ArrayList<>();
        // Entries that are turned off are dropped here even when applyPresets gave them a value,
        // so each mode sends only its own fields.
        for (Object item : entries) {
            if (((PresetEntry) item).enabled) {
                selectedEntries.add(item);
            }
        }
        for (PresetEntry entry : (ArrayList<PresetEntry>) selectedEntries) {
            String key = entry.key;
            String label = entry.label;
            String value = entry.value;
            // An enabled entry whose value is still null is sent as "%" plus its key, the same
            // fallback applyPresets uses.
            if (value == null) {
                value = Intrinsics.stringPlus("%", key);
            }
            parameterList.add(new TaskerInputInfo(key, label, null, false, value, 0));
        }
        return new TaskerInput<>(input, parameterList);
    }

    /**
     * Rebuilds the attribute list when the controller reports a change and once from the start-up
     * timer in onCreate. The list is built while holding the lock on attributes and on the
     * provider. The swap into attributes happens later on the UI thread, after both locks are
     * released.
     */
    @Override
    public final void onDataChanged(boolean updated) {
        IntHolder selection = new IntHolder();
        synchronized (attributes) {
            ArrayList loaded = new ArrayList<>();
            // These two fixed entries keep positions 0 and 1, which loadParameters treats as the
            // generic six-parameter case.
            Attribute emptyAttribute = new Attribute();
            emptyAttribute.setName("");
            loaded.add(emptyAttribute);
            Attribute anyAttribute = new Attribute();
            anyAttribute.setName("*");
            loaded.add(anyAttribute);
            AttributeDataProvider rpdb = AppInjectContext.Companion.getController().attributeController.getProvider();
            synchronized (rpdb) {
                Iterable loadedAttributes = AppInjectContext.Companion.getController().attributeController.getProvider().attributes;
                int index = 0;
                for (Object item : loadedAttributes) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Attribute attribute = (Attribute) item;
                    // Hidden attributes and those that cannot create entries are left out, so
                    // spinner positions count only the attributes kept. Example: with provider
                    // attributes A (hidden), B and C, the list is "", "*", B, C, and a saved name
                    // C gives position 3.
                    if (!attribute.isHidden() && attribute.canCreateEntry()) {
                        loaded.add(attribute);
                        // When several kept attributes share the saved name, the last one wins.
                        if (Intrinsics.areEqual(selectedAttribute, attribute.getName())) {
                            selection.value = loaded.size() - 1;
                        }
                    }
                    index = nextIndex;
                }
            }
            // "*" is one of the fixed entries and never matches in the loop, so its position 1 is
            // set here.
            if (Intrinsics.areEqual(selectedAttribute, "*")) {
                selection.value = 1;
            }
            // The list is built off the UI thread. It replaces the attributes list on the UI thread
            // together with the spinner update and the chosen position.
            runOnUiThread(() -> {
                // The list is cleared and refilled in place, so the spinner helper receives the
                // same list object each time.
                attributes.clear();
                attributes.addAll(loaded);
                toolbarHelper.showAttributes(binding.cmbTaskerDeleteAttribut, attributes, selection.value);
            });
        }
    }

    /**
     * Looks up each required child view in turn; the first one missing ends in the
     * NullPointerException at the bottom. After the binding is set it calls super.onCreate, sets
     * the content view, connects to the shared controller, sets up the toolbar, starts the delayed
     * attribute load, and wires the mode, unit, increment, spinner and hint listeners.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        View view = getLayoutInflater().inflate(R.layout.activity_tasker_delete, null, false);
        int viewId = R.id.android15statusBarPlaceHolderMain;
        // The status-bar placeholder is only checked for presence; it is not stored in the
        // binding.
        if (ViewBindings.findChildViewById(view, viewId) != null) {
            viewId = R.id.btnTaskerDeleteNextEinheit;
            Button nextUnitButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (nextUnitButton != null) {
                viewId = R.id.btnTaskerDeleteNextIncrement;
                ImageButton nextIncrementButton = (ImageButton) ViewBindings.findChildViewById(view, viewId);
                if (nextIncrementButton != null) {
                    viewId = R.id.btnTaskerDeleteOffsetEinheit;
                    Button offsetUnitButton = (Button) ViewBindings.findChildViewById(view, viewId);
                    if (offsetUnitButton != null) {
                        viewId = R.id.btnTaskerDeleteOffsetIncrement;
                        ImageButton offsetIncrementButton = (ImageButton) ViewBindings.findChildViewById(view, viewId);
                        if (offsetIncrementButton != null) {
                            viewId = R.id.chkTaskerDeleteMuster;
                            CheckBox patternCheckBox = (CheckBox) ViewBindings.findChildViewById(view, viewId);
                            if (patternCheckBox != null) {
                                viewId = R.id.cmbTaskerDeleteAttribut;
                                Spinner attributeSpinner = (Spinner) ViewBindings.findChildViewById(view, viewId);
                                if (attributeSpinner != null) {
                                    viewId = R.id.comTaskerDeleteIds;
                                    GridLayout idsLayout = (GridLayout) ViewBindings.findChildViewById(view, viewId);
                                    if (idsLayout != null) {
                                        viewId = R.id.comTaskerDeleteMuster;
                                        GridLayout patternLayout = (GridLayout) ViewBindings.findChildViewById(view,
                                                viewId);
                                        if (patternLayout != null) {
                                            viewId = R.id.comTaskerDeleteRelativ;
                                            GridLayout relativeLayout = (GridLayout) ViewBindings.findChildViewById(view,
                                                    viewId);
                                            if (relativeLayout != null) {
                                                viewId = R.id.glTaskerDeleteResponseParameters;
                                                GridLayout responseParametersLayout = (GridLayout) ViewBindings
                                                        .findChildViewById(view, viewId);
                                                if (responseParametersLayout != null) {
                                                    viewId = R.id.rdbTaskerDelete;
                                                    RadioGroup modeGroup = (RadioGroup) ViewBindings.findChildViewById(view,
                                                            viewId);
                                                    if (modeGroup != null) {
                                                        viewId = R.id.rdbTaskerDeleteExperte;
                                                        RadioButton expertButton = (RadioButton) ViewBindings
                                                                .findChildViewById(view, viewId);
                                                        if (expertButton != null) {
                                                            viewId = R.id.rdbTaskerDeleteIds;
                                                            RadioButton idsButton = (RadioButton) ViewBindings
                                                                    .findChildViewById(view, viewId);
                                                            if (idsButton != null) {
                                                                viewId = R.id.rdbTaskerDeleteRelativ;
                                                                RadioButton relativeButton = (RadioButton) ViewBindings
                                                                        .findChildViewById(view, viewId);
                                                                if (relativeButton != null) {
                                                                    NestedScrollView rootView = (NestedScrollView) view;
                                                                    viewId = R.id.taskerDeleteInfoLabel;
                                                                    TextView infoLabel = (TextView) ViewBindings
                                                                            .findChildViewById(view, viewId);
                                                                    if (infoLabel != null) {
                                                                        viewId = R.id.toolbarTaskerDelete;
                                                                        Toolbar toolbar = (Toolbar) ViewBindings
                                                                                .findChildViewById(view, viewId);
                                                                        if (toolbar != null) {
                                                                            viewId = R.id.txtTaskerDeleteIds;
                                                                            EditText idsText = (EditText) ViewBindings
                                                                                    .findChildViewById(view, viewId);
                                                                            if (idsText != null) {
                                                                                viewId = R.id.txtTaskerDeleteMuster;
                                                                                EditText patternText = (EditText) ViewBindings
                                                                                        .findChildViewById(view, viewId);
                                                                                if (patternText != null) {
                                                                                    viewId = R.id.txtTaskerDeleteNext;
                                                                                    EditText nextText = (EditText) ViewBindings
                                                                                            .findChildViewById(view, viewId);
                                                                                    if (nextText != null) {
                                                                                        viewId = R.id.txtTaskerDeleteOffset;
                                                                                        EditText offsetText = (EditText) ViewBindings
                                                                                                .findChildViewById(view, viewId);
                                                                                        if (offsetText != null) {
                                                                                            binding = new DeleteTaskerBinding(rootView,
                                                                                                    nextUnitButton, nextIncrementButton,
                                                                                                    offsetUnitButton, offsetIncrementButton,
                                                                                                    patternCheckBox, attributeSpinner,
                                                                                                    idsLayout, patternLayout, relativeLayout,
                                                                                                    responseParametersLayout, modeGroup,
                                                                                                    expertButton, idsButton, relativeButton,
                                                                                                    infoLabel, toolbar, idsText, patternText,
                                                                                                    nextText, offsetText);
                                                                                            // super.onCreate runs only after binding is set.
                                                                                            super.onCreate(bundle);
                                                                                            DeleteTaskerBinding viewBinding = binding;
                                                                                            if (viewBinding == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            setContentView(viewBinding.rootView);
                                                                                            // Starts the start-up task on a new thread when the
                                                                                            // shared context is not running yet; the controller
                                                                                            // calls below do not wait for it.
                                                                                            if (!AppInjectContext.Companion.isRunning()) {
                                                                                                StartupTask startupTask = new StartupTask(3);
                                                                                                new Thread(startupTask).start();
                                                                                            }
                                                                                            // Registers this activity as a listener, so
                                                                                            // onDataChanged runs on controller updates until
                                                                                            // onDestroy removes it.
                                                                                            AppInjectContext.Companion.getController()
                                                                                                    .addListener(this, true, false);
                                                                                            AppController appComponent = AppInjectContext.Companion.getController();
                                                                                            Context applicationContext = getApplicationContext();
                                                                                            DeleteTaskerBinding viewBinding1 = binding;
                                                                                            if (viewBinding1 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            // Reports the start to the controller; onDestroy
                                                                                            // later detaches this activity from the controller's
                                                                                            // activity tracker.
                                                                                            appComponent.onActivityStarted(this, this);
                                                                                            DeleteTaskerBinding viewBinding2 = binding;
                                                                                            if (viewBinding2 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            Integer toolbarId = Integer.valueOf(
                                                                                                    viewBinding2.toolbarTaskerDelete.getId());
                                                                                            // Replaces the helper created with the field by one
                                                                                            // built from the bound toolbar's id.
                                                                                            toolbarHelper = new ToolbarHelper(this, this,
                                                                                                    toolbarId, null, 8, null);
                                                                                            View toolbarView = findViewById(
                                                                                                    R.id.toolbarTaskerDelete);
                                                                                            Toolbar titleBar = (Toolbar) toolbarView;
                                                                                            titleBar.setTitle("RPdb - "
                                                                                                    + getString(R.string.tasker_delete_delete));
                                                                                            titleBar.getDisplay();
                                                                                            // The toolbar becomes the support action bar, and
                                                                                            // its up arrow leads to onOptionsItemSelected.
                                                                                            setSupportActionBar(titleBar);
                                                                                            ActionBar actionBar = getSupportActionBar();
                                                                                            if (actionBar != null) {
                                                                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                            }
                                                                                            ActionBar actionBar1 = getSupportActionBar();
                                                                                            if (actionBar1 != null) {
                                                                                                actionBar1.show();
                                                                                            }
                                                                                            ToolbarHelper.setup$default(toolbarHelper, null, 3);
                                                                                            getHelper();
                                                                                            // The first attribute load runs 100 ms later on the
                                                                                            // timer's own thread; onDataChanged posts its UI
                                                                                            // work, and the timer cancels itself after that one
                                                                                            // run.
                                                                                            Timer initTimer = new Timer();
                                                                                            initTimer.schedule(new TimerTask() {
                                                                                                @Override
                                                                                                public void run() {
                                                                                                    onDataChanged(false);
                                                                                                    initTimer.cancel();
                                                                                                }
                                                                                            }, 100L);
                                                                                            DeleteTaskerBinding viewBinding3 = binding;
                                                                                            if (viewBinding3 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            // Each mode shows only its own fields.
                                                                                            RadioGroup.OnCheckedChangeListener modeListener = (group, checkedId) -> {
                                                                                                binding.comTaskerDeleteRelativ.setVisibility(checkedId == R.id.rdbTaskerDeleteRelativ ? View.VISIBLE : View.GONE);
                                                                                                binding.comTaskerDeleteMuster.setVisibility(checkedId == R.id.rdbTaskerDeleteExperte ? View.VISIBLE : View.GONE);
                                                                                                binding.comTaskerDeleteIds.setVisibility(checkedId == R.id.rdbTaskerDeleteIds ? View.VISIBLE : View.GONE);
                                                                                            };
                                                                                            viewBinding3.rdbTaskerDelete.setOnCheckedChangeListener(modeListener);
                                                                                            // Calling the listener once by hand applies the
                                                                                            // visibility for the button checked at start;
                                                                                            // setting the listener does not call it.
                                                                                            modeListener.onCheckedChanged(viewBinding3.rdbTaskerDelete, viewBinding3.rdbTaskerDelete.getCheckedRadioButtonId());
                                                                                            ToolbarHelper nextHelper = toolbarHelper;
                                                                                            DeleteTaskerBinding viewBinding4 = binding;
                                                                                            if (viewBinding4 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            EditText nextInput = viewBinding4.txtTaskerDeleteNext;
                                                                                            if (viewBinding4 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            nextHelper.bindIncrementButton(nextInput, viewBinding4.btnTaskerDeleteNextIncrement, 5);
                                                                                            ToolbarHelper offsetHelper = toolbarHelper;
                                                                                            DeleteTaskerBinding viewBinding5 = binding;
                                                                                            if (viewBinding5 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            EditText offsetInput = viewBinding5.txtTaskerDeleteOffset;
                                                                                            if (viewBinding5 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            offsetHelper.bindIncrementButton(offsetInput, viewBinding5.btnTaskerDeleteOffsetIncrement, 0);
                                                                                            DeleteTaskerBinding viewBinding6 = binding;
                                                                                            if (viewBinding6 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding6.btnTaskerDeleteNextEinheit.setOnClickListener(clicked -> {
                                                                                                // The unit goes round s, m, h, d.
                                                                                                Button unitButton = (Button) clicked;
                                                                                                String unit = unitButton.getText().toString();
                                                                                                // Any text outside s, m and h, including "d", resets
                                                                                                // the unit to "s".
                                                                                                unitButton.setText(unit.equals("s") ? "m" : unit.equals("m") ? "h" : unit.equals("h") ? "d" : "s");
                                                                                            });
                                                                                            DeleteTaskerBinding viewBinding7 = binding;
                                                                                            if (viewBinding7 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            viewBinding7.btnTaskerDeleteOffsetEinheit.setOnClickListener(clicked -> {
                                                                                                // The unit goes round s, m, h, d.
                                                                                                Button unitButton = (Button) clicked;
                                                                                                String unit = unitButton.getText().toString();
                                                                                                unitButton.setText(unit.equals("s") ? "m" : unit.equals("m") ? "h" : unit.equals("h") ? "d" : "s");
                                                                                            });
                                                                                            DeleteTaskerBinding viewBinding8 = binding;
                                                                                            if (viewBinding8 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            // Each selection rebuilds the grid from
                                                                                            // parameterValues, so values typed into the old
                                                                                            // views are not carried over to the new attribute.
                                                                                            viewBinding8.cmbTaskerDeleteAttribut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                                @Override
                                                                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                                                    loadParameters(position);
                                                                                                }

                                                                                                @Override
                                                                                                public void onNothingSelected(AdapterView<?> parent) {
                                                                                                }
                                                                                            });
                                                                                            DeleteTaskerBinding viewBinding9 = binding;
                                                                                            if (viewBinding9 == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                            }
                                                                                            // A long press on the info label shows the hint and
                                                                                            // consumes the event.
                                                                                            viewBinding9.taskerDeleteInfoLabel.setOnLongClickListener(longClicked -> {
                                                                                                toolbarHelper.showHint(getString(R.string.tasker_delete_hint), getString(R.string.tasker_delete_hintMessage));
                                                                                                return true;
                                                                                            });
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
        // Reached only when a required view is missing; viewId still holds the id of that view, so
        // the message names its resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Unregisters from the controller and the activity tracker before the base teardown, so later
     * data changes no longer reach this activity.
     */
    @Override
    public final void onDestroy() {
        AppInjectContext.Companion.getController().removeListener(this);
        AppInjectContext.Companion.getController().activityTracker.detach(this);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key. Only the first press, not a held repeat, saves the presets
        // and finishes for Tasker, and the success result decides whether the event counts as
        // handled.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            applyPresets();
            return ((DeleteTaskerConfigHelper) getHelper()).finishForTasker().getSuccess();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, saves the presets, hands the
     * result to Tasker and closes the activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        applyPresets();
        ((DeleteTaskerConfigHelper) getHelper()).finishForTasker();
        // finish is called whatever finishForTasker reports.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
