/*
 * Lets the user configure the Tasker add action and moves the same settings between three forms:
 * the views on screen, the static AddPresets.entries list, and the TaskerInput returned to Tasker.
 * onCreate binds the layout, registers this activity as a listener with the controller and
 * schedules a first onDataChanged. assignFromInput copies a saved input into the two flags, the
 * date fields, selectedAttributeName and parameterValues. onDataChanged rebuilds the attribute
 * list and posts a UI update that fills the spinner, and each spinner selection calls
 * showAttribute to rebuild the parameter grid. On back or any menu item, collectInput writes the
 * screen into AddPresets.entries before the helper's back handling, and getInputForTasker builds
 * the result from those entries.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBindings;

import app.core.AppInjectContext;
import app.core.Listener2;
import de.ixvirex.rpdb.R;
import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.ranges.IntRange;

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig;
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfo;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInputInfos;

import o.AddPresets;
import o.AddTaskerController;
import o.BaseTaskerActivity;
import o.ParameterView;
import o.ParameterViewFactory;
import o.PresetEntry;
import o.TaskerAddBinding;
import o.ToolbarHelper;

/**
 * Tasker configuration screen for the add action. It edits an attribute, up to six parameter
 * values, a date, an offset, an offset pattern and two flags. It moves them between the views,
 * AddPresets.entries and the TaskerInput handed to Tasker.
 */
public final class AddTaskerActivity extends BaseTaskerActivity<GetAddInput> implements Listener2 {

    /**
     * Index of the placeholder attribute with an empty name that onDataChanged always puts first
     * in attributes.
     */
    public static final int defaultIndex = 0;
    /**
     * Set once in onCreate after every required view is found; each read below checks it for null
     * and throws an uninitialized-property exception rather than a NullPointerException.
     */
    public TaskerAddBinding binding;
    /**
     * Returned by getLayoutId; onCreate inflates the same layout resource itself.
     */
    public final int layoutId = R.layout.activity_tasker_add;
    /**
     * Attribute name read from the Tasker input; onDataChanged uses it to find the index to
     * preselect.
     */
    public String selectedAttributeName;
    /**
     * Initial helper bound to the toolbar id; onCreate replaces it with one built from the bound
     * toolbar, which was found by the same id.
     */
    public ToolbarHelper toolbarHelper = new ToolbarHelper(this, this, Integer.valueOf(R.id.toolbarTaskerAdd), null, 8, null);
    /**
     * Backs the attribute spinner, so showAttribute and collectInput use a spinner position
     * directly as an index into this list. Its contents are only replaced inside the runnable that
     * onDataChanged posts to the UI thread.
     */
    public final ArrayList<Attribute> attributes = new ArrayList<>();
    /**
     * Values for parameter1 to parameter6 from the Tasker input, by position, any of which may be
     * null; empty until assignFromInput runs.
     */
    public List<String> parameterValues = Collections.emptyList();
    /**
     * Views currently in the parameter grid, in creation order; collectInput reads the first six
     * of them as parameters 1 to 6.
     */
    public final ArrayList<ParameterView> parameterViews = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final TaskerPluginConfigHelper<GetAddInput, ?, ?> createHelper(TaskerPluginConfig<GetAddInput> config) {
        // The plugin library helper; onKeyDown and onOptionsItemSelected cast getHelper back to
        // AddTaskerController to call its back handling.
        return new AddTaskerController(config);
    }

    /**
     * Rebuilds the parameter grid for the attribute at attributeIndex: it removes the old views,
     * clears parameterViews and creates one ParameterView per shown parameter, each pre-filled
     * from parameterValues at the same position.
     */
    public final void showAttribute(int attributeIndex) {
        if (attributeIndex <= this.attributes.size()) {
            Attribute attribute2 = this.attributes.get(attributeIndex);
            TaskerAddBinding taskerAddBinding = this.binding;
            if (taskerAddBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                taskerAddBinding = null;
            }
            // The grid and parameterViews are cleared together, so the list keeps matching the
            // views on screen.
            taskerAddBinding.parametersGrid.removeAllViews();
            ArrayList<ParameterView> arrayList = this.parameterViews;
            arrayList.clear();
            // The empty placeholder attribute gets six generic parameters
            if (attributeIndex == AddTaskerActivity.defaultIndex) {
                // The generic parameters are named "1. Parameter" to "6. Parameter" and read
                // parameterValues at positions 0 to 5, so this branch needs the six-element list
                // that assignFromInput stores.
                IntRange it = new IntRange(1, 6);
                Iterator<Integer> iterator = it.iterator();
                while (iterator.hasNext()) {
                    int i = iterator.next().intValue();
                    AttributeParameter defaultAttributeParameter = new AttributeParameter(i + ". Parameter");
                    int valueIndex = i - 1;
                    TaskerAddBinding taskerAddBinding2 = this.binding;
                    if (taskerAddBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        taskerAddBinding2 = null;
                    }
                    GridLayout parametersGrid = taskerAddBinding2.parametersGrid;
                    ToolbarHelper toolbarHelper = this.toolbarHelper;
                    // These generic views are always created with the large-layout flag false.
                    ParameterView parameterViewCreate = ParameterViewFactory.create(defaultAttributeParameter, parametersGrid, toolbarHelper, 2, false);
                    parameterViewCreate.setValue(this.parameterValues.get(valueIndex));
                    arrayList.add(parameterViewCreate);
                }
            }
            // The largest mapped value over all parameters sets one creation flag shared by every
            // view of this attribute. An attribute without parameters gives null, which leaves the
            // flag false.
            // The mapped value is the length of the parameter's name.
            List<Integer> mapped = attribute2.getParameters().stream().map(parameter -> parameter.getName().length()).collect(Collectors.toList());
            Integer longestName = CollectionsKt.maxOrNull(mapped);
            int index = 0;
            for (Object obj : attribute2.getParameters()) {
                int nextIndex = index + 1;
                // Guards the running index against int overflow, the same check Kotlin's indexed
                // iteration makes.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                AttributeParameter attributeParameter = (AttributeParameter) obj;
                AttributeParameter shownParameter = attributeParameter;
                // A forced-preset parameter is shown through a clone with an empty preset inserted
                // at position 0, so the view offers a blank choice ahead of the real presets.
                if (attributeParameter.isPresetForced()) {
                    AttributeParameter attributeParameterClone = attributeParameter.clone();
                    List<ParameterPreset> presets = attributeParameterClone.getPresets();
                    ParameterPreset parameterPreset = new ParameterPreset("", "");
                    presets.add(0, parameterPreset);
                    shownParameter = attributeParameterClone;
                }
                // A non-forced boolean is shown through a clone as text with "true" and "false"
                // presets, so the stored parameter keeps its type and presets. A forced boolean
                // keeps its type and only gets the empty first choice.
                if (Intrinsics.areEqual(attributeParameter.getType(), "boolean")) {
                    boolean asText = !attributeParameter.isPresetForced();
                    AttributeParameter textParameter = asText ? attributeParameter.clone() : shownParameter;
                    if (asText) {
                        // Example: a non-forced boolean parameter with no presets is shown as a
                        // text view whose presets are "true" then "false"; any existing presets
                        // come before these two.
                        textParameter.setType("text");
                        List<ParameterPreset> presets2 = textParameter.getPresets();
                        ParameterPreset parameterPreset2 = new ParameterPreset("true", "true");
                        presets2.add(parameterPreset2);
                        List<ParameterPreset> presets3 = textParameter.getPresets();
                        ParameterPreset parameterPreset3 = new ParameterPreset("false", "false");
                        presets3.add(parameterPreset3);
                        shownParameter = textParameter;
                    }
                }
                TaskerAddBinding taskerAddBinding3 = this.binding;
                if (taskerAddBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    taskerAddBinding3 = null;
                }
                GridLayout parametersGrid2 = taskerAddBinding3.parametersGrid;
                ToolbarHelper toolbarHelper2 = this.toolbarHelper;
                // Example: names of length 4 and 14 give longestName 14, which is more than 12, so
                // every view of this attribute uses the large layout; if all names are 12
                // characters or shorter, or there are no parameters, the flag stays false.
                boolean largeLayout = longestName != null && longestName.intValue() > 12;
                ParameterView parameterViewCreate2 = ParameterViewFactory.create(shownParameter, parametersGrid2, toolbarHelper2, 2, largeLayout);
                // Positions past the end of parameterValues get null, for example when the
                // attribute has three parameters and assignFromInput has not run yet, so the list
                // is still empty.
                parameterViewCreate2.setValue(index < this.parameterValues.size() ? this.parameterValues.get(index) : null);
                // When the placeholder branch ran, any views added here come after the six generic
                // ones in parameterViews.
                arrayList.add(parameterViewCreate2);
                index = nextIndex;
            }
        }
    }

    /**
     * Copies the screen into AddPresets.entries at fixed positions: 0 attribute name, 1 to 6 the
     * first six parameter views, 7 date, 8 offset, 9 offset pattern. The store needs at least ten
     * entries.
     */
    public final void collectInput() {
        TaskerAddBinding taskerAddBinding = this.binding;
        if (taskerAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding = null;
        }
        // The spinner position indexes attributes directly; the placeholder's empty name is turned
        // by the fallback loop into "%" plus the key of entry 0.
        Attribute attribute = this.attributes.get(taskerAddBinding.attributeSpinner.getSelectedItemPosition());
        AddPresets.entries.get(0).value = attribute.getName();
        // Only as many parameter entries are written from views as views exist, up to six. The
        // rest are cleared and get the fallback below.
        for (int i = 0; i <= 5; i++) {
            if (this.parameterViews.size() > i) {
                AddPresets.entries.get(i + 1).value = this.parameterViews.get(i).getValue();
            } else {
                // AddPresets.entries is static, so without clearing, a value written by an earlier
                // call for an attribute with more parameters would stay in place.
                AddPresets.entries.get(i + 1).value = null;
            }
        }
        TaskerAddBinding taskerAddBinding2 = this.binding;
        if (taskerAddBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding2 = null;
        }
        // getText().toString() gives an empty string for an empty field, never null; the fallback
        // loop below treats that like an unset value.
        AddPresets.entries.get(7).value = taskerAddBinding2.dateInput.getText().toString();
        TaskerAddBinding taskerAddBinding3 = this.binding;
        if (taskerAddBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding3 = null;
        }
        AddPresets.entries.get(8).value = taskerAddBinding3.offsetInput.getText().toString();
        TaskerAddBinding taskerAddBinding4 = this.binding;
        if (taskerAddBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding4 = null;
        }
        AddPresets.entries.get(9).value = taskerAddBinding4.offsetPatternInput.getText().toString();
        // Unset or empty values fall back to "%" followed by the entry name
        for (int i2 = 0; i2 < 10; i2++) {
            PresetEntry entry = AddPresets.entries.get(i2);
            String value = entry.value;
            // Example: an entry whose key is date and whose value is empty becomes %date. Only the
            // first ten entries are checked.
            if (value == null || value.length() == 0) {
                entry.value = Intrinsics.stringPlus("%", entry.key);
            }
        }
    }

    /**
     * Restores a saved Tasker input into the screen: the two flags come from the regular
     * GetAddInput, and the other values come from named inputs read with TaskerInputs.read.
     */
    @Override
    public final void assignFromInput(TaskerInput<GetAddInput> input) {
        GetAddInput getAddInput = input.getRegular();
        TaskerAddBinding taskerAddBinding = this.binding;
        if (taskerAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding = null;
        }
        taskerAddBinding.fullMinutesCheck.setChecked(getAddInput.getFullminutes());
        TaskerAddBinding taskerAddBinding2 = this.binding;
        if (taskerAddBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding2 = null;
        }
        taskerAddBinding2.keepDateCheck.setChecked(getAddInput.getKeepdate());
        String strRead = TaskerInputs.read("attribute", input);
        String strRead2 = TaskerInputs.read("date", input);
        String strRead3 = TaskerInputs.read("date_offset", input);
        String strRead4 = TaskerInputs.read("date_offset_pattern", input);
        // The spinner is not touched here; onDataChanged turns this name into the selected index.
        if (strRead != null) {
            this.selectedAttributeName = strRead;
        }
        // A null value leaves the field's current text as it is; any non-null value, even an empty
        // one, replaces it.
        if (strRead2 != null) {
            TaskerAddBinding taskerAddBinding3 = this.binding;
            if (taskerAddBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                taskerAddBinding3 = null;
            }
            taskerAddBinding3.dateInput.setText(strRead2);
        }
        if (strRead3 != null) {
            TaskerAddBinding taskerAddBinding4 = this.binding;
            if (taskerAddBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                taskerAddBinding4 = null;
            }
            taskerAddBinding4.offsetInput.setText(strRead3);
        }
        if (strRead4 != null) {
            TaskerAddBinding taskerAddBinding5 = this.binding;
            if (taskerAddBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                taskerAddBinding5 = null;
            }
            taskerAddBinding5.offsetPatternInput.setText(strRead4);
        }
        IntRange range = new IntRange(1, 6);
        // Keys parameter1 to parameter6 fill a list of exactly six values, each possibly null,
        // which showAttribute reads by position; 10 is only an initial capacity.
        ArrayList<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> iterator2 = range.iterator();
        while (iterator2.hasNext()) {
            int i = iterator2.next().intValue();
            values.add(TaskerInputs.read("parameter" + i, input));
        }
        // Views already in the grid keep their values; the new list takes effect the next time
        // showAttribute builds the grid.
        this.parameterValues = CollectionsKt.toList(values);
    }

    /**
     * Builds the TaskerInput from AddPresets.entries, not from the views; collectInput has to run
     * first for current screen values to appear.
     */
    @Override
    public final TaskerInput<GetAddInput> getInputForTasker() {
        TaskerAddBinding taskerAddBinding = this.binding;
        TaskerAddBinding taskerAddBinding2 = null;
        if (taskerAddBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            taskerAddBinding = null;
        }
        // The two flags come straight from the checkboxes, while every other value comes from
        // AddPresets.entries.
        boolean fullMinutes = taskerAddBinding.fullMinutesCheck.isChecked();
        TaskerAddBinding taskerAddBinding3 = this.binding;
        if (taskerAddBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            taskerAddBinding2 = taskerAddBinding3;
        }
        GetAddInput getAddInput = new GetAddInput(fullMinutes, taskerAddBinding2.keepDateCheck.isChecked());
        TaskerInputInfos parameters = new TaskerInputInfos();
        ArrayList<PresetEntry> arrayList = AddPresets.entries;
        ArrayList<PresetEntry> enabledEntries = new ArrayList<>();
        // Disabled entries are left out of the returned input entirely.
        for (PresetEntry element : arrayList) {
            if (element.enabled) {
                enabledEntries.add(element);
            }
        }
        for (PresetEntry entry : enabledEntries) {
            String name = entry.key;
            String label = entry.label;
            String value = entry.value;
            // Only null falls back to "%" plus the key here; an empty string passes through
            // unchanged, and collectInput replaces empty values beforehand.
            if (value == null) {
                value = Intrinsics.stringPlus("%", name);
            }
            TaskerInputInfo inputParameter = new TaskerInputInfo(name, label, null, false, value, 0);
            parameters.add(inputParameter);
        }
        return new TaskerInput<>(getAddInput, parameters);
    }

    /**
     * Rebuilds the attribute list on the calling thread, then posts the UI update. onCreate calls
     * it from a Timer thread, so all view work stays inside the posted runnable.
     */
    @Override
    public final void onDataChanged(boolean update) {
        // Stays 0, the placeholder's position, when no listed attribute matches
        // selectedAttributeName, including when that name is null.
        IntRef selectedAttributeIndex = new IntRef();
        synchronized (this.attributes) {
            ArrayList<Attribute> arrayList2 = new ArrayList<>();
            Attribute attribute = new Attribute();
            attribute.setName("");
            arrayList2.add(attribute);
            AttributeDataProvider store = AppInjectContext.Companion.getController().attributeController.getProvider();
            // The provider is locked while its attributes are iterated, so other code that
            // synchronizes on the same provider cannot change it during the loop.
            synchronized (store) {
                Iterable<Attribute> storedAttributes = AppInjectContext.Companion.getController().attributeController.getProvider().attributes;
                for (Attribute attrib : storedAttributes) {
                    // Only attributes that are not hidden and that accept new entries are offered;
                    // if several of them share the matching name, the last one sets the index.
                    if (!attrib.isHidden() && attrib.canCreateEntry()) {
                        arrayList2.add(attrib);
                        if (Intrinsics.areEqual(this.selectedAttributeName, attrib.getName())) {
                            // size() - 1 is the position just added, counting the placeholder.
                            // Example: if the match is the third attribute kept, its index is 3.
                            selectedAttributeIndex.element = arrayList2.size() - 1;
                        }
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
            // Posted while still holding the attributes lock, but the runnable runs later on the
            // UI thread without it and replaces the contents of attributes there.
            runOnUiThread(() -> {
                this.attributes.clear();
                this.attributes.addAll(arrayList2);
                // Runs on the UI thread, so the spinner is filled from the list just swapped in,
                // with the matched index passed as the selection.
                this.toolbarHelper.showAttributes(this.binding.attributeSpinner, this.attributes, selectedAttributeIndex.element);
            });
        }
    }

    /**
     * Binds every required view by id and throws a NullPointerException naming the first one that
     * is missing; only after that does it run the base onCreate and the setup below.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_tasker_add, null, false);
        // The status bar placeholder only has to exist; it is not kept in the binding.
        int id = R.id.android15statusBarPlaceHolderMain;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.chkTaskerAddFullMinutes;
            CheckBox fullMinutesCheck = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (fullMinutesCheck != null) {
                id = R.id.chkTaskerAddKeepDate;
                CheckBox keepDateCheck = (CheckBox) ViewBindings.findChildViewById(view, id);
                if (keepDateCheck != null) {
                    id = R.id.cmbTaskerAddAttribut;
                    Spinner attributeSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
                    if (attributeSpinner != null) {
                        id = R.id.glTaskerAddParameters;
                        GridLayout parametersGrid = (GridLayout) ViewBindings.findChildViewById(view, id);
                        if (parametersGrid != null) {
                            // The root is cast directly, so the layout's top-level view must be a
                            // NestedScrollView.
                            NestedScrollView root = (NestedScrollView) view;
                            id = R.id.taskerAddLabelHint;
                            TextView labelHint = (TextView) ViewBindings.findChildViewById(view, id);
                            if (labelHint != null) {
                                id = R.id.toolbarTaskerAdd;
                                Toolbar bindingToolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (bindingToolbar != null) {
                                    id = R.id.txtTaskerAddDatum;
                                    EditText dateInput = (EditText) ViewBindings.findChildViewById(view, id);
                                    if (dateInput != null) {
                                        id = R.id.txtTaskerAddOffset;
                                        EditText offsetInput = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (offsetInput != null) {
                                            id = R.id.txtTaskerAddOffsetPattern;
                                            EditText offsetPatternInput = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (offsetPatternInput != null) {
                                                this.binding = new TaskerAddBinding(root, fullMinutesCheck, keepDateCheck,
                                                        attributeSpinner, parametersGrid, labelHint, bindingToolbar, dateInput,
                                                        offsetInput, offsetPatternInput);
                                                super.onCreate(savedInstanceState);
                                                TaskerAddBinding taskerAddBinding2 = this.binding;
                                                if (taskerAddBinding2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    taskerAddBinding2 = null;
                                                }
                                                setContentView(taskerAddBinding2.root);
                                                AppInjectContext.Companion companion = AppInjectContext.Companion;
                                                // When the controller is not running yet, refreshAll
                                                // loads the data on a separate thread so onCreate
                                                // does not wait for it.
                                                if (!companion.isRunning()) {
                                                    Runnable loader = new Runnable() {
                                                        @Override
                                                        public final void run() {
                                                            AppInjectContext.Companion.getController().refreshAll(false);
                                                        }
                                                    };
                                                    new Thread(loader).start();
                                                }
                                                companion.getController().addListener(this, true, false);
                                                AppController component = AppInjectContext.Companion.getController();
                                                Context applicationContext = getApplicationContext();
                                                TaskerAddBinding taskerAddBinding3 = this.binding;
                                                if (taskerAddBinding3 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    taskerAddBinding3 = null;
                                                }
                                                component.onActivityStarted(this, this);
                                                TaskerAddBinding taskerAddBinding4 = this.binding;
                                                if (taskerAddBinding4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    taskerAddBinding4 = null;
                                                }
                                                // Replaces the field's initial helper. The bound
                                                // toolbar was found by R.id.toolbarTaskerAdd, so the
                                                // id passed here is the same one.
                                                this.toolbarHelper = new ToolbarHelper(this, this,
                                                        Integer.valueOf(taskerAddBinding4.toolbar.getId()), null, 8, null);
                                                View viewFindViewById = findViewById(R.id.toolbarTaskerAdd);
                                                Toolbar toolbar = (Toolbar) viewFindViewById;
                                                toolbar.setTitle("RPdb - " + getString(R.string.tasker_add));
                                                toolbar.getDisplay();
                                                setSupportActionBar(toolbar);
                                                ActionBar supportActionBar = getSupportActionBar();
                                                if (supportActionBar != null) {
                                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                }
                                                ActionBar supportActionBar2 = getSupportActionBar();
                                                if (supportActionBar2 != null) {
                                                    supportActionBar2.show();
                                                }
                                                ToolbarHelper.setup$default(this.toolbarHelper, null, 3);
                                                // onDataChanged runs once on the Timer's own thread
                                                // after 50 ms. The timer is then cancelled so that
                                                // its thread does not stay alive.
                                                Timer initTimer = new Timer();
                                                initTimer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        onDataChanged(false);
                                                        initTimer.cancel();
                                                    }
                                                }, 50L);
                                                TaskerAddBinding taskerAddBinding5 = this.binding;
                                                if (taskerAddBinding5 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    taskerAddBinding5 = null;
                                                }
                                                // The selected position is passed straight to
                                                // showAttribute, which rebuilds the parameter grid
                                                // for that attribute.
                                                taskerAddBinding5.attributeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        showAttribute(position);
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {
                                                    }
                                                });
                                                TaskerAddBinding taskerAddBinding6 = this.binding;
                                                if (taskerAddBinding6 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    taskerAddBinding6 = null;
                                                }
                                                // Returning true consumes the long click.
                                                taskerAddBinding6.labelHint.setOnLongClickListener(hintLabel -> {
                                                    this.toolbarHelper.showHint(getString(R.string.tasker_add_hint), getString(R.string.tasker_add_hintMessage));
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
        // id still holds the last id looked up, which is the id of the missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // Removes this activity from the controller's listeners and its activity tracker before
        // the base teardown.
        AppInjectContext.Companion.getController().removeListener(this);
        AppInjectContext.Companion.getController().activityTracker.detach(this);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Only the first event of a press is handled here; repeats and
        // all other keys go to the base class.
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        // collectInput runs first so that AddPresets.entries holds the current screen values when
        // the helper's back handling runs.
        collectInput();
        // The helper's success flag is returned as whether the key was handled.
        return ((AddTaskerController) getHelper()).onBackPressed().getSuccess();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow enabled in onCreate, saves the screen, runs the
        // helper's back handling with its result ignored, and closes the activity.
        collectInput();
        ((AddTaskerController) getHelper()).onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }
}
