/*
 * Backs the configuration screen of a Tasker plugin action that adds a response entry. The user
 * picks an attribute in a spinner, fills parameter fields and a timeout, and the values end up in
 * the shared `AddResponseFields.entries`, from which the Tasker input is built. `onCreate` builds
 * the view binding and registers with the app controller. It then schedules `onDataChanged`, which
 * fills the attribute list and the spinner on the UI thread; a spinner selection calls
 * `showParameters` to rebuild the grid, prefilled from `parameterLabels` that `assignFromInput`
 * read from the saved input. On back or a toolbar item, `saveParameterValues` copies the screen
 * into the entries before the config helper finishes for Tasker.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import de.ixvirex.rpdb.shared.models.ParameterPreset;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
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
import o.ParameterView;
import o.ParameterViewFactory;
import o.PresetEntry;
import o.ToolbarHelper;

import common.AddResponseConfigHelper;
import common.AddResponseFields;
import common.LayoutBinding;

/**
 * Implementing `Listener2` lets the app controller call `onDataChanged` once `onCreate` has
 * registered this activity. The type argument ties the screen to the same input type the runner
 * reads.
 */
public final class AddResponseTaskerActivity extends BaseTaskerActivity<GetAddResponseInput> implements Listener2 {

    public static final int $stable;
    /**
     * Assigned in `onCreate` before `super.onCreate`. Until then every access in this class throws
     * an uninitialized-property exception naming "binding".
     */
    public LayoutBinding binding;
    /**
     * Attribute name from the saved Tasker input. `onDataChanged` uses it to pick the spinner
     * position to preselect; it stays null when the input has no "attribute" value.
     */
    public String attributeName;
    /**
     * The constructor instance points at `R.id.toolbarTaskerAdd`. `onCreate` replaces it with one
     * bound to the inflated toolbar's id, which then fills the spinner, shows hints and is handed
     * to every parameter view.
     */
    public ToolbarHelper toolbarController;
    /**
     * Backs the spinner: index 0 is always a placeholder with an empty name, followed by the
     * accepted stored attributes. It is cleared and refilled only inside the UI-thread runnable
     * posted by `onDataChanged`.
     */
    public final ArrayList attributes;
    /**
     * Six saved parameter values in order, any of which may be null. `showParameters` reads them
     * by index, so `assignFromInput` must have run first; the initial empty list has no index 0.
     */
    public List parameterLabels;
    /**
     * Parameter views currently in the grid, in display order. `saveParameterValues` copies view n
     * into entry n + 1.
     */
    public final ArrayList parameterFields;
    public final int layoutResId;

    static {
        $stable = 0;
    }

    public AddResponseTaskerActivity() {
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, this, Integer.valueOf(R.id.toolbarTaskerAdd), null, 8, null);
        this.toolbarController = toolbarHelper;
        this.attributes = new ArrayList();
        this.parameterLabels = Collections.emptyList();
        this.parameterFields = new ArrayList();
        this.layoutResId = R.layout.activity_tasker_add_response;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public final TaskerPluginConfigHelper<GetAddResponseInput, ?, ?> createHelper(TaskerPluginConfig<GetAddResponseInput> config) {
        return new AddResponseConfigHelper(config);
    }

    /**
     * Rebuilds the grid for the attribute at spinner position `index`. Grid and field list are
     * cleared first so views from the previous selection don't pile up.
     */
    public final void showParameters(int index) {
        if (index <= this.attributes.size()) {
            Attribute attribute = (Attribute) this.attributes.get(index);
            LayoutBinding layoutBinding = this.binding;
            if (layoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((GridLayout) layoutBinding.parameterGrid).removeAllViews();
            this.parameterFields.clear();
            // The placeholder at position 0 gets six free fields first; the loop below then still
            // adds the placeholder's own parameters, if it has any.
            if (index == 0) {
                IntRange range = new IntRange(1, 6);
                IntIterator it = range.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    int nextInt = it.nextInt();
                    // Labels are numbered from the 1-based counter, for example 3 gives "3.
                    // Parameter".
                    AttributeParameter attributeParameter = new AttributeParameter(nextInt + ". Parameter");
                    LayoutBinding layoutBinding2 = this.binding;
                    if (layoutBinding2 != null) {
                        GridLayout gridLayout = (GridLayout) layoutBinding2.parameterGrid;
                        ToolbarHelper toolbarHelper = this.toolbarController;
                        ArrayList arrayList = this.parameterFields;
                        ParameterView parameterView = ParameterViewFactory.create(attributeParameter, gridLayout, toolbarHelper, 2, false);
                        // The counter runs 1 to 6, so the saved value is read at `nextInt - 1`,
                        // for example field 1 uses `parameterLabels[0]`.
                        parameterView.setValue((String) this.parameterLabels.get(nextInt - 1));
                        arrayList.add(parameterView);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            List<AttributeParameter> parameters = attribute.getParameters();
            // Each parameter is mapped to the length of its name and the largest is kept. maxOrNull
            // gives null for an attribute without parameters, and null counts as not above 12 below.
            List<Integer> collect = parameters.stream().map(parameter -> parameter.getName().length()).collect(Collectors.toList());
            Integer maxValue = CollectionsKt.maxOrNull(collect);
            int i = 0;
            // `i` is the parameter's position: it picks `parameterLabels[i]` and matches the view
            // to entry i + 1 on save. The `i >= 0` test only catches the counter overflowing.
            for (AttributeParameter attributeParameter2 : parameters) {
                int i2 = i + 1;
                if (i >= 0) {
                    AttributeParameter attributeParameter3 = attributeParameter2;
                    // The parameter is cloned before its presets are changed, so the attribute
                    // object held in `attributes` keeps its own list. An empty preset is inserted
                    // at the front as the first choice.
                    if (attributeParameter2.isPresetForced()) {
                        attributeParameter3 = attributeParameter3.clone();
                        attributeParameter3.getPresets().add(0, new ParameterPreset("", ""));
                    }
                    // A boolean parameter without forced presets becomes a text field offering
                    // "true" and "false" presets. A forced boolean only gets the branch above and
                    // keeps type "boolean".
                    if (Intrinsics.areEqual(attributeParameter2.getType(), "boolean") && !attributeParameter2.isPresetForced()) {
                        attributeParameter3 = attributeParameter3.clone();
                        attributeParameter3.setType("text");
                        attributeParameter3.getPresets().add(new ParameterPreset("true", "true"));
                        attributeParameter3.getPresets().add(new ParameterPreset("false", "false"));
                    }
                    LayoutBinding layoutBinding3 = this.binding;
                    if (layoutBinding3 != null) {
                        GridLayout gridLayout2 = (GridLayout) layoutBinding3.parameterGrid;
                        ToolbarHelper toolbarHelper2 = this.toolbarController;
                        // Same flag for every field of one attribute. For parameter names of
                        // lengths 5 and 14 the maximum is 14, so all fields get true; lengths 5
                        // and 12 give false.
                        boolean exceedsLimit = maxValue != null && maxValue.intValue() > 12;
                        ArrayList arrayList3 = this.parameterFields;
                        ParameterView parameterView2 = ParameterViewFactory.create(attributeParameter3, gridLayout2, toolbarHelper2, 2, exceedsLimit);
                        parameterView2.setValue((String) this.parameterLabels.get(i));
                        arrayList3.add(parameterView2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                i = i2;
            }
        }
    }

    /**
     * Writes the screen into the shared entries: index 0 gets the attribute name, 1 to 6 the
     * parameter values and 7 the timeout text. Any null or empty entry is then replaced by "%"
     * plus its key, so an entry with key k becomes "%k".
     */
    public final void saveParameterValues() {
        PresetEntry presetEntry = (PresetEntry) ((ArrayList) AddResponseFields.entries).get(0);
        LayoutBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The selected position indexes `attributes` directly. Position 0 stores the placeholder's
        // empty name, which the last loop then turns into the fallback.
        presetEntry.value = ((Attribute) this.attributes.get(((Spinner) layoutBinding.attributeSpinner).getSelectedItemPosition())).getName();
        // Positions 0 to 5 inclusive map to entries 1 to 6. Fields after the sixth, such as
        // attribute parameters after the six free fields at position 0, are not stored.
        IntIterator it = new IntRange(0, 5).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            int nextInt = it.nextInt();
            // Attributes with fewer than six parameters clear the remaining slots. Null or empty
            // slots are then filled by the fallback.
            if (this.parameterFields.size() <= nextInt) {
                ((PresetEntry) ((ArrayList) AddResponseFields.entries).get(nextInt + 1)).value = null;
                continue;
            }
            ((PresetEntry) ((ArrayList) AddResponseFields.entries).get(nextInt + 1)).value = ((ParameterView) this.parameterFields.get(nextInt)).getValue();
        }
        // The timeout is stored as raw text. The runner rejects text that is not an integer.
        PresetEntry presetEntry2 = (PresetEntry) ((ArrayList) AddResponseFields.entries).get(7);
        LayoutBinding layoutBinding2 = this.binding;
        if (layoutBinding2 != null) {
            presetEntry2.value = ((EditText) layoutBinding2.timeoutInput).getText().toString();
            // Covers all eight entries, 0 to 7. A null value skips the inner test and goes
            // straight to the fallback, a non-empty one is kept, and an empty one also falls
            // through to the fallback.
            IntIterator it2 = new IntRange(0, 7).iterator();
            while (it2.hasNext()) {
                int nextInt2 = it2.nextInt();
                ArrayList entries = AddResponseFields.entries;
                if (((PresetEntry) entries.get(nextInt2)).value != null) {
                    String currentValue = ((PresetEntry) entries.get(nextInt2)).value;
                    Boolean bool = null;
                    if (currentValue != null) {
                        bool = Boolean.valueOf(currentValue.length() == 0);
                    }
                    if (!bool.booleanValue()) {
                        continue;
                    }
                }
                // Empty values fall back to the Tasker variable named after the key
                ((PresetEntry) entries.get(nextInt2)).value = Intrinsics.stringPlus("%", ((PresetEntry) entries.get(nextInt2)).key);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Restores the screen from a saved Tasker input. The timeout goes straight into the text
     * field, so `binding` must be set whenever a timeout is present. The attribute only takes
     * effect when `onDataChanged` picks the spinner position. A missing attribute or timeout
     * leaves the current state as it is.
     */
    @Override
    public final void assignFromInput(TaskerInput<GetAddResponseInput> input) {
        input.getClass();
        String attribute = TaskerInputs.read("attribute", input);
        String timeout = TaskerInputs.read("timeout", input);
        if (attribute != null) {
            this.attributeName = attribute;
        }
        if (timeout != null) {
            LayoutBinding layoutBinding = this.binding;
            if (layoutBinding != null) {
                ((EditText) layoutBinding.timeoutInput).setText(timeout);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        IntProgression range = new IntRange(1, 6);
        // Presizes the list with the range size, 6.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator it = range.iterator();
        while (it.hasNext()) {
            // Reads parameter1 to parameter6 in order and keeps nulls, so the list always has six
            // elements and index n matches field n.
            arrayList.add(TaskerInputs.read("parameter" + it.nextInt(), input));
        }
        this.parameterLabels = CollectionsKt.toList(arrayList);
    }

    /**
     * Builds the Tasker input from enabled entries only; values travel in the info list while the
     * input object stays new and empty. A null value becomes "%" plus the key, but an empty string
     * is passed through here unchanged.
     */
    @Override
    public final TaskerInput<GetAddResponseInput> getInputForTasker() {
        GetAddResponseInput getAddResponseInput = new GetAddResponseInput();
        TaskerInputInfos parameterList = new TaskerInputInfos();
        for (Object entry : AddResponseFields.entries) {
            if (((PresetEntry) entry).enabled) {
                parameterList.add(new TaskerInputInfo(((PresetEntry) entry).key, ((PresetEntry) entry).label, null, false, ((PresetEntry) entry).value == null ? Intrinsics.stringPlus("%", ((PresetEntry) entry).key) : ((PresetEntry) entry).value, 0));
            }
        }
        return new TaskerInput<>(getAddResponseInput, parameterList);
    }

    /**
     * Runs from the one-shot timer in `onCreate`, and as the `Listener2` callback; the flag is not
     * read. The new list is built locally and swapped in later on the UI thread.
     */
    @Override
    public final void onDataChanged(boolean z) {
        // Holds the position of the previously chosen attribute
        IntHolder holder = new IntHolder();
        // Locking `attributes` serializes concurrent rebuilds. The swap itself runs later inside
        // the posted runnable.
        synchronized (this.attributes) {
            ArrayList arrayList = new ArrayList();
            Attribute attribute = new Attribute();
            attribute.setName("");
            arrayList.add(attribute);
            AttributeDataProvider attributeStore = AppInjectContext.Companion.getController().attributeController.getProvider();
            attributeStore.getClass();
            // The provider stays locked while its attribute collection is iterated.
            synchronized (attributeStore) {
                Iterable<Attribute> storedAttributes = AppInjectContext.Companion.getController().attributeController.getProvider().attributes;
                storedAttributes.getClass();
                for (Attribute attribute2 : storedAttributes) {
                    // Only attributes that are not hidden, run an exec response and can create an
                    // entry are listed.
                    if (!attribute2.isHidden() && attribute2.isExecResponse() && attribute2.canCreateEntry()) {
                        arrayList.add(attribute2);
                        if (Intrinsics.areEqual(this.attributeName, attribute2.getName())) {
                            // The index counts the placeholder, so the third accepted attribute
                            // gets 3. If several match the saved name the last one wins; if none
                            // match, the holder's initial value is used.
                            holder.value = arrayList.size() - 1;
                        }
                    }
                }
            }
            // The swap and spinner update are posted to the UI thread because this method may run
            // on the timer thread.
            runOnUiThread(() -> {
                this.attributes.clear();
                this.attributes.addAll(arrayList);
                this.toolbarController.showAttributes(this.binding.attributeSpinner, this.attributes, holder.value);
            });
        }
    }

    /**
     * The binding is built by hand and assigned before `super.onCreate`, so overridden methods
     * that the base class may call during creation find it set.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_tasker_add_response, null, false);
        // `id` always holds the view currently being looked up, so the exception at the end names
        // the one that was missing.
        int id = R.id.android15statusBarPlaceHolderMain;
        View placeholder = ViewBindings.findChildViewById(inflate, id);
        if (placeholder != null) {
            id = R.id.cmbTaskerAddResponseAttribute;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, id);
            if (spinner != null) {
                id = R.id.glTaskerAddResponseParameters;
                GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(inflate, id);
                if (gridLayout != null) {
                    NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                    id = R.id.taskerAddResponseLabelHint;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (textView != null) {
                        id = R.id.toolbarTaskerAddResponse;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, id);
                        if (toolbar != null) {
                            id = R.id.txtTaskerAddDTimeout;
                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, id);
                            if (editText != null) {
                                LayoutBinding layoutBinding = new LayoutBinding();
                                layoutBinding.root = nestedScrollView;
                                layoutBinding.attributeSpinner = spinner;
                                layoutBinding.parameterGrid = gridLayout;
                                layoutBinding.hintLabel = textView;
                                layoutBinding.toolbar = toolbar;
                                layoutBinding.timeoutInput = editText;
                                this.binding = layoutBinding;
                                super.onCreate(bundle);
                                LayoutBinding layoutBinding2 = this.binding;
                                if (layoutBinding2 != null) {
                                    setContentView((NestedScrollView) layoutBinding2.root);
                                    // When the app context is not running, data is refreshed on a
                                    // background thread and the result is ignored. The list is
                                    // filled later through `onDataChanged`.
                                    if (!AppInjectContext.Companion.isRunning()) {
                                        new Thread(() -> AppInjectContext.Companion.getController().refreshAll(false)).start();
                                    }
                                    // Registers for data-change callbacks; `onDestroy` removes the
                                    // listener again.
                                    AppInjectContext.Companion.getController().addListener(this, true, false);
                                    AppController registry = AppInjectContext.Companion.getController();
                                    Context applicationContext = getApplicationContext();
                                    applicationContext.getClass();
                                    LayoutBinding layoutBinding3 = this.binding;
                                    if (layoutBinding3 != null) {
                                        registry.onActivityStarted(this, this);
                                        LayoutBinding layoutBinding4 = this.binding;
                                        if (layoutBinding4 != null) {
                                            // Replaces the constructor's helper with one bound to
                                            // the id of the toolbar actually inflated.
                                            this.toolbarController = new ToolbarHelper(this, this, Integer.valueOf(((Toolbar) layoutBinding4.toolbar).getId()), null, 8, null);
                                            Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbarTaskerAddResponse);
                                            if (toolbar2 != null) {
                                                // The title is a fixed prefix plus the localized
                                                // action name.
                                                StringBuilder sb = new StringBuilder("RPdb - ");
                                                sb.append(getString(R.string.tasker_addResponse));
                                                toolbar2.setTitle(sb.toString());
                                                toolbar2.getDisplay();
                                                setSupportActionBar(toolbar2);
                                                ActionBar actionBar = getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                }
                                                ActionBar actionBar2 = getSupportActionBar();
                                                if (actionBar2 != null) {
                                                    actionBar2.show();
                                                }
                                                ToolbarHelper.setup$default(this.toolbarController, null, 3);
                                                // One-shot timer: `onDataChanged` runs on the timer
                                                // thread after 50 ms. The timer then cancels itself
                                                // so its thread ends.
                                                Timer initTimer = new Timer();
                                                initTimer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        onDataChanged(false);
                                                        initTimer.cancel();
                                                    }
                                                }, 50L);
                                                LayoutBinding layoutBinding5 = this.binding;
                                                if (layoutBinding5 != null) {
                                                    ((Spinner) layoutBinding5.attributeSpinner).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            showParameters(position);
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    });
                                                    LayoutBinding layoutBinding6 = this.binding;
                                                    if (layoutBinding6 != null) {
                                                        ((TextView) layoutBinding6.hintLabel).setOnLongClickListener(hintLabel -> {
                                                            this.toolbarController.showHint(getString(R.string.tasker_addResponse_hint), getString(R.string.tasker_addResponse_hintMessage));
                                                            return true;
                                                        });
                                                        return;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // Reached when `findViewById` finds no toolbar with
                                            // that id.
                                            throw new NullPointerException("null cannot be cast to non-null type androidx.appcompat.widget.Toolbar");
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the message carries the resource name of the
        // last id looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Removes the listener added in `onCreate` and detaches from the controller's activity tracker
     * before the base teardown.
     */
    @Override
    public final void onDestroy() {
        AppInjectContext.Companion.getController().removeListener(this);
        AppInjectContext.Companion.getController().activityTracker.detach(this);
        super.onDestroy();
    }

    /**
     * Key code 4 is the back key. Only the first press (repeat count 0) saves and finishes for
     * Tasker, returning the helper's success flag; other keys and repeats go to the base class.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        keyEvent.getClass();
        if (i != 4 || keyEvent.getRepeatCount() != 0) {
            return super.onKeyDown(i, keyEvent);
        }
        saveParameterValues();
        return ((AddResponseConfigHelper) getHelper()).finishForTasker().getSuccess();
    }

    /**
     * Any menu item, including the Up arrow enabled in `onCreate`, saves the values, finishes for
     * Tasker and closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        saveParameterValues();
        ((AddResponseConfigHelper) getHelper()).finishForTasker();
        finish();
        return super.onOptionsItemSelected(menuItem);
    }
}
