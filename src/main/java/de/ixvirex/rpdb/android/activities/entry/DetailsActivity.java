/*
 * Runs a screen that shows one entry, either an existing one loaded by id or a new one built from
 * a chosen attribute, and hands it to the entry controller. onCreate fills the injected fields,
 * picks edit or create mode from the intent, then loads an attribute or opens the attribute picker
 * before setting the Compose content drawn by DetailsScreen. Saving branches into a bulk create
 * over weeks and days, a background execution that waits for socket responses, or a plain
 * background save. Worker threads and onSocketResponse share state through responseState, and the
 * activity stays in responseManager.activities from saving until pause or destroy.
 */
package de.ixvirex.rpdb.android.activities.entry;

import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import de.ixvirex.rpdb.android.AppController;
import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.activities.attribute.AttributePicker;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.inject.Inject;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.ActionPair;
import app.core.ActivityCallback;
import app.core.ActivityRunnable;
import app.core.AppInjectContext;
import app.core.AppEnvironment;
import app.core.AttributeController;
import app.core.DetailsContent;
import app.core.EntryController;
import app.core.EntryDetailsCallback;
import app.core.EntryIntentExtras;
import app.core.ExecutionFlag;
import app.core.ExecutionRunnable;
import app.core.MessageView;
import app.core.NetworkStateHolder;
import app.core.NetworkStateActivity;
import app.core.OperationState;
import app.core.ResponseManager;
import app.core.ResponseRunnable;
import app.core.SocketResponseListener;
import app.core.WearBaseService;

public final class DetailsActivity extends NetworkStateActivity implements SocketResponseListener
{
    /**
     * Constants
     */
    public static final int DEFAULT_FLAGS = 0;

    static {
        new Companion(null);
    }

    @Inject
    private AppEnvironment androidUtils;
    @Inject
    private ResponseManager responseManager;
    @Inject
    private EntryController entryController;
    @Inject
    private AttributeController attributeController;
    @Inject
    private MessageView responseView;
    public EntryIntentExtras entryData;
    /**
     * Attribute id the create mode was started with; -1 means none was given. onNewIntent compares
     * against it to skip reloading the same attribute.
     */
    public long createAttributeId = -1;
    /**
     * Shared by the UI and by worker threads: busy, response, error, received and pending are read
     * and written from saveEntry, handleExecutionResponse and onSocketResponse.
     */
    public final ActionPair responseState;
    /**
     * The three launchers are final and registered in the constructor, because the activity result
     * API must register callbacks before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> attributePickerLauncher;
    public final ActivityResultLauncher<Intent> dateSelectionLauncher;
    public final ActivityResultLauncher<Intent> detailsLauncher;

    /**
     * Content of the activity. The callbacks for the details content are remembered by the composer.
     */
    public static void DetailsScreen(
            final DetailsActivity activity,
            Composer composer,
            int changedFlags)
    {
        // Compose packs change bits into changedFlags; when the low two bits equal 2 and the
        // composer is skipping, nothing this call depends on changed. For example, changedFlags 2
        // skips the whole group, while 0 always renders.
        boolean shouldRun = (changedFlags & 3) != 2;
        final Composer owner = composer;
        if (!shouldRun && owner.getSkipping())
        {
            owner.skipToGroupEnd();
            return;
        }

        final EntryIntentExtras entryData = activity.entryData;
        final OperationState responseState = activity.responseView.state;
        final NetworkStateHolder networkState = activity.networkState;
        final ActionPair responseBar = activity.responseState;

        // Each remembered value takes the next composer slot by position, so these blocks must
        // keep this order and count on every recomposition. A callback is rebuilt only when the
        // activity instance changes or its slot is still empty.
        boolean changed3 = owner.changed(activity);
        Object slot3 = owner.rememberedValue();
        if (changed3 || slot3 == Composer.Companion.getEmpty())
        {
            ActivityCallback callback = new ActivityCallback(3);
            callback.activity = activity;
            slot3 = callback;
            owner.updateRememberedValue(slot3);
        }
        Function0 rememberedCallback3 = (Function0) slot3;

        boolean changed4 = owner.changed(activity);
        Object slot4 = owner.rememberedValue();
        if (changed4 || slot4 == Composer.Companion.getEmpty())
        {
            ActivityCallback callback = new ActivityCallback(4);
            callback.activity = activity;
            slot4 = callback;
            owner.updateRememberedValue(slot4);
        }
        Function0 rememberedCallback4 = (Function0) slot4;

        boolean changedValue = owner.changed(activity);
        Object valueSlot = owner.rememberedValue();
        if (changedValue || valueSlot == Composer.Companion.getEmpty())
        {
            // SwitchCallback case 25 (its class is not built): opens the parameter selection.
            Function1<Long, Unit> callback = parameterId -> {
                openParameterSelection(activity, parameterId);
                return Unit.INSTANCE;
            };
            valueSlot = callback;
            owner.updateRememberedValue(valueSlot);
        }
        Function1 rememberedValueCallback = (Function1) valueSlot;

        boolean changed5 = owner.changed(activity);
        Object slot5 = owner.rememberedValue();
        if (changed5 || slot5 == Composer.Companion.getEmpty())
        {
            ActivityCallback callback = new ActivityCallback(5);
            callback.activity = activity;
            slot5 = callback;
            owner.updateRememberedValue(slot5);
        }
        Function0 rememberedCallback5 = (Function0) slot5;

        boolean changed1 = owner.changed(activity);
        Object slot1 = owner.rememberedValue();
        if (changed1 || slot1 == Composer.Companion.getEmpty())
        {
            ActivityCallback callback = new ActivityCallback(1);
            callback.activity = activity;
            slot1 = callback;
            owner.updateRememberedValue(slot1);
        }
        Function0 rememberedCallback1 = (Function0) slot1;

        boolean changed2 = owner.changed(activity);
        Object slot2 = owner.rememberedValue();
        if (changed2 || slot2 == Composer.Companion.getEmpty())
        {
            ActivityCallback callback = new ActivityCallback(2);
            callback.activity = activity;
            slot2 = callback;
            owner.updateRememberedValue(slot2);
        }

        // The callbacks are passed in the order DetailsContent.render expects them, which is not
        // their numeric order: 3, 4, the parameter callback, 5, 1, 2.
        DetailsContent.render(entryData, responseState, networkState,
        responseBar, rememberedCallback3, rememberedCallback4,
        rememberedValueCallback, rememberedCallback5,
        rememberedCallback1, (Function0) slot2,
        owner, 0, 0);
    }

    public DetailsActivity()
    {
        // The ActionPair starts not busy, and its callback is bound to this activity.
        ActivityCallback responseCallback = new ActivityCallback(0);
        responseCallback.activity = this;
        this.responseState = new ActionPair(
                false,
                responseCallback
        );
        EntryDetailsCallback attributePickerCallback = new EntryDetailsCallback(0);
        attributePickerCallback.activity = this;
        this.attributePickerLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                attributePickerCallback
        );
        EntryDetailsCallback dateSelectionCallback = new EntryDetailsCallback(1);
        dateSelectionCallback.activity = this;
        this.dateSelectionLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                dateSelectionCallback
        );
        EntryDetailsCallback detailsCallback = new EntryDetailsCallback(2);
        detailsCallback.activity = this;
        this.detailsLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                detailsCallback
        );
    }

    public static void saveEntry(DetailsActivity activity) {
        if (activity.entryData.isEditMode) {
            if (activity.entryController.deleteEntry((Entry) activity.entryData.entryState.getValue()) != null) activity.finish();
        } else if ((Boolean) activity.entryData.multipleDayMode.getValue()) {
            // Only the attribute and parameters are carried into the template; each created entry
            // gets its own date pattern instead of the original date and time.
            Entry copy = new Entry();
            Entry attributeSource = (Entry) activity.entryData.entryState.getValue();
            copy.setAttribute(attributeSource != null ? attributeSource.getAttribute() : null);
            Entry parameterSource = (Entry) activity.entryData.entryState.getValue();
            copy.setParameters(parameterSource != null ? parameterSource.getParameters() : null);
            ArrayList<Entry> toCreate = new ArrayList<>();
            Entry timeSource = (Entry) activity.entryData.entryState.getValue();
            LocalDateTime dateTime = timeSource != null ? timeSource.getDateTime() : null;
            // The time part becomes "T" alone when the entry has no date and time, so every
            // pattern then ends with a bare T.
            String isoTime = "T" + (
                dateTime != null ?
                    dateTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                    :
                    ""
                );
            // Weeks form the outer loop and days the inner loop, so the list holds weeks times
            // days entries, with weeks kept together. For example, week 2, day 0 and time 14:30:00
            // give the pattern "Mo2T14:30:00". A day outside 0 to 6 becomes "#", and an empty week
            // or day list sends an empty list to createBulk.
            for (int week : activity.entryData.multipleWeeks) {
                for (int day : activity.entryData.multipleDays) {
                    Entry entry = copy.clone(false);
                    String dayName;
                    switch (day) {
                        case 0:
                            dayName = "Mo";
                            break;
                        case 1:
                            dayName = "Tu";
                            break;
                        case 2:
                            dayName = "We";
                            break;
                        case 3:
                            dayName = "Th";
                            break;
                        case 4:
                            dayName = "Fr";
                            break;
                        case 5:
                            dayName = "Sa";
                            break;
                        case 6:
                            dayName = "So";
                            break;
                        default:
                            dayName = "#";
                            break;
                    }
                    entry.datePattern = dayName + week + isoTime;
                    toCreate.add(entry);
                }
            }
            // The screen closes only when the bulk create returns a non-null result; otherwise it
            // stays open.
            if (activity.entryController.createBulk(toCreate) != null) activity.finish();
        } else {
            Entry entry = (Entry) activity.entryData.entryState.getValue();
            if (entry != null) {
                // A non-empty offset takes precedence over the absolute time, so the time is
                // cleared before saving.
                if (entry.offset != null && !entry.offset.isEmpty()) entry.setDateTime((LocalDateTime) null);
                if (entry.getAttribute().isExecResponse()) {
                    // Listen for socket responses of the executed entry
                    synchronized (activity.responseManager.activities) {
                        // Registration is guarded by the list's lock and skipped when the activity
                        // is already present, so repeated saves add it only once; onPause and
                        // onDestroy remove it again.
                        if (!activity.responseManager.activities.contains(activity))
                            activity.responseManager.activities.add(activity);
                    }
                    ActivityRunnable startAnimation = new ActivityRunnable(2);
                    startAnimation.activity = activity;
                    activity.runOnUiThread(startAnimation);
                    ExecutionFlag flag = new ExecutionFlag();
                    // Execution runs at once only with a network connection and when delayed
                    // execution is not allowed or the offset is "+0s", compared
                    // case-insensitively, so "+0S" also counts. Otherwise the entry goes to a
                    // ResponseRunnable in case 0.
                    if (
                            (!entry.getAttribute().getExecResponse().isDelayedExecutionAllowd()
                            || (entry.offset != null && entry.offset.toLowerCase(Locale.ROOT).equals("+0s")))
                            && activity.androidUtils.hasNetworkConnection()
                    ) {
                        ExecutionRunnable execute = new ExecutionRunnable(0);
                        execute.flag = flag;
                        execute.activity = activity;
                        execute.entry = entry;
                        new Thread(execute).start();
                    } else {
                        ResponseRunnable saveLocal = new ResponseRunnable(0);
                        saveLocal.activity = activity;
                        saveLocal.entry = entry;
                        new Thread(saveLocal).start();
                    }
                    // This third thread starts in both branches and receives the same
                    // ExecutionFlag instance as the immediate ExecutionRunnable, so both see one
                    // shared done field.
                    ExecutionRunnable clearScheduler = new ExecutionRunnable(1);
                    clearScheduler.activity = activity;
                    clearScheduler.entry = entry;
                    clearScheduler.flag = flag;
                    new Thread(clearScheduler).start();
                } else {
                    // Attributes without an execution response skip the listener registration and
                    // are handled by a single background thread.
                    ResponseRunnable save = new ResponseRunnable(1);
                    save.activity = activity;
                    save.entry = entry;
                    new Thread(save).start();
                }
            }
        }
    }

    /**
     * Opens the parameter selection for one parameter of the entry, with the entry's attribute id
     * (-1 without one) and the parameter's preset and value when they are not empty (the job of
     * SwitchCallback case 25, whose class is not built).
     */
    public static void openParameterSelection(DetailsActivity activity, long parameterId) {
        Entry entry = (Entry) activity.entryData.entryState.getValue();
        EntryParameter parameter = null;
        if (entry != null && entry.getParameters() != null) {
            // The first parameter with a matching id wins; the Long is unboxed for the comparison,
            // so equal values match even when they are not the same object. Parameters with a null
            // id are skipped.
            for (EntryParameter candidate : entry.getParameters()) {
                Long candidateId = candidate.getParameterId();
                if (candidateId != null && candidateId == parameterId) {
                    parameter = candidate;
                    break;
                }
            }
        }
        Intent intent = new Intent(activity, ParameterSelection.class);
        intent.putExtra("INTENT_PARAMETER_ID", parameterId);
        Long attributeId = entry != null && entry.getAttribute() != null ? entry.getAttribute().getId() : null;
        intent.putExtra("INTENT_ATTRIBUTE_ID", attributeId != null ? attributeId : -1L);
        if (parameter != null && parameter.getPreset() != null && !parameter.getPreset().isEmpty()) {
            intent.putExtra("INTENT_PRESET", parameter.getPreset());
        }
        if (parameter != null && parameter.getValue() != null && !parameter.getValue().isEmpty()) {
            intent.putExtra("INTENT_VALUE", parameter.getValue());
        }
        // Going through detailsLauncher sends the result to the EntryDetailsCallback built with
        // case 2 in the constructor.
        activity.detailsLauncher.launch(intent);
    }

    public static void startResponseWait(DetailsActivity activity, Entry entry) {
        // The timeout is the attribute's default timeout plus 2, for example 10 becomes 12. Both
        // calls throw if the attribute or its exec response is null, so callers must pass an entry
        // with both.
        activity.responseView.startTimeout(entry.getAttribute().getExecResponse().getDefaultTimeout() + 2);
        activity.responseState.busy.setValue(true);
    }

    /**
     * Starts the response timeout and marks the response state as busy.
     */
    public static void showResponseWait(DetailsActivity activity, Entry entry) {
        activity.responseView.startTimeout(entry.getAttribute().getExecResponse().getDefaultTimeout() + 2);
        activity.responseState.busy.setValue(true);
    }

    /**
     * Executes the entry through the entry controller, marks the flag as done and publishes the response.
     * Responses with the same entry id that arrived before are added to the received ones. Without a
     * response for a new execution the error state is set.
     * @param activity The details activity whose response state is updated.
     * @param entry The entry to execute.
     * @param flag Shared flag that is set when the execution finished.
     */
    public static void handleExecutionResponse(DetailsActivity activity, Entry entry, ExecutionFlag flag) {
        SocketExecutionResponse response = activity.entryController.createEntrySafe(entry);
        // Mark that the execution finished
        flag.done = true;
        ActivityRunnable stopAnimation = new ActivityRunnable(3);
        stopAnimation.activity = activity;
        activity.runOnUiThread(stopAnimation);
        // Success needs a non-null response that is not marked isEntry; a null result and an
        // isEntry result both set the error state instead.
        if (response != null && ! response.isEntry) {
            activity.responseState.response.setValue(response);
            // Responses that arrived while busy but before this response was known are kept in
            // pending. The list is a CopyOnWriteArrayList, so the loop walks a snapshot, and
            // onSocketResponse can keep adding on another thread without a
            // ConcurrentModificationException.
            for (final SocketExecutionResponse pending : (CopyOnWriteArrayList<SocketExecutionResponse>) activity.responseState.pending) {
                if (pending.getEntryId() == response.getEntryId()) activity.responseState.received.add(pending);
            }
        } else activity.responseState.error.setValue(true);
    }

    /**
     * Waits a short time and, unless the execution finished meanwhile, starts a {@link ResponseRunnable} in a new thread.
     * Clears the working state of the response view if the execution finished shortly afterwards.
     * @param activity The activity whose response view is managed.
     * @param entry The executed entry.
     * @param flag The shared flag that indicates if the execution finished.
     */
    public static void scheduleResponseReset(DetailsActivity activity, Entry entry, ExecutionFlag flag) {
        try {
            // Timeline: if the execution finishes within 800 ms, nothing is started. If it
            // finishes at about 820 ms, the ResponseRunnable has started, and the check after the
            // extra 50 ms sees done and clears the working state.
            Thread.sleep(800);
            if (! flag.done) {
                ResponseRunnable responseWait = new ResponseRunnable(2);
                responseWait.activity = activity;
                responseWait.entry = entry;
                new Thread(responseWait).start();
                Thread.sleep(50);
                if (flag.done) clearResponseBusy(activity);
            }
        } catch (InterruptedException interrupted) {
            // InterruptedException is checked and this method declares nothing, so it is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(interrupted);
        }
    }

    /**
     * Clears the working state of the response view.
     * @param activity The activity whose response view is managed.
     */
    public static void clearResponseBusy(DetailsActivity activity) {
        // Locking on the response view itself serializes this write with other code that
        // synchronizes on the same object.
        synchronized (activity.responseView) {
            activity.responseView.state.isWork = false;
        }
    }

    /**
     * Updates the current entry and finishes the activity on success.
     * @param activity The activity whose entry is managed.
     */
    public static void updateEntryAndFinish(DetailsActivity activity) {
        // The activity stays open when the controller returns null.
        if (activity.entryController.updateEntry((Entry) activity.entryData.entryState.getValue()) != null)
            activity.finish();
    }

    /**
     * Passes the specified entry to the entry controller and finishes the activity on success.
     * @param activity The activity whose entry is managed.
     * @param entry The entry to pass.
     */
    public static void createEntryAndFinish(DetailsActivity activity, Entry entry) {
        if (activity.entryController.createEntry(entry) != null)
            activity.finish();
    }

    public final void loadAttribute(long id) {
        // An unknown id leaves the state unchanged and opens nothing.
        Attribute attribute = this.attributeController.getProvider().findAttribute(id);
        if (attribute != null) {
            Entry entry = (Entry) this.entryData.entryState.getValue();
            // A fresh entry is created only when none is loaded, so reloading keeps the parameters
            // the user already set.
            if (entry == null) {
                entry = new Entry();
                // Create default parameters if necessary
                for (AttributeParameter parameter : (Iterable<AttributeParameter>) attribute.getParameters()) {
                    // A default is added only when both preset and value are forced and at least
                    // one preset exists; the first preset's name is used, and its value is left
                    // unset.
                    if (parameter.isPresetForced() && parameter.isValueForced()) {
                        List<ParameterPreset> presets = parameter.getPresets();
                        if (!presets.isEmpty()) {
                            EntryParameter defaultParameter = new EntryParameter();
                            defaultParameter.setParameterid(parameter.getId());
                            ParameterPreset preset = (ParameterPreset) CollectionsKt.first(parameter.getPresets());
                            defaultParameter.setPreset(preset.getName());
                            entry.getParameters().add(defaultParameter);
                        }
                    }
                }
            }

            boolean openDateSelection = false;
            // This choice is made only on the first attribute load. Attributes with an enabled
            // exec response start with useNow and offset "+0s", which saveEntry treats as
            // immediate execution. All other attributes open the date selection instead.
            if (entry.getAttribute() == null) {
                if (!attribute.getExecResponse().isEnabled()) {
                    openDateSelection = true;
                } else {
                    this.entryData.useNow.setValue(true);
                    entry.offset = "+0s";
                }
            }

            entry.setAttribute(attribute);
            // The state is set before the date selection intent is filled, so putExtrasInto reads
            // entryData with the new attribute already in place.
            this.entryData.entryState.setValue(entry.clone(false));
            if (openDateSelection) {
                Intent intent = new Intent(this, DateSelectionActivity.class);
                this.entryData.putExtrasInto(intent);
                this.dateSelectionLauncher.launch(intent);
            }
        }
    }

    @Override
    public final void onSocketResponse(final SocketExecutionResponse response) {
        // Matching goes by entry id. A response for the current id is added to received, and the
        // view finishes after a 140 ms delay. With no response yet but a busy state, any response
        // is parked in pending for handleExecutionResponse to filter. All other responses are
        // dropped, for example one for another entry id, or one that arrives while nothing is
        // busy.
        if (response != null) {
            SocketExecutionResponse current = (SocketExecutionResponse) this.responseState.response.getValue();
            if (current != null) {
                if (current.getEntryId() == response.getEntryId()) {
                    MessageView.finishDelayed(this.responseView, 140L);
                    this.responseState.received.add(response);
                }
            } else if ((Boolean) this.responseState.busy.getValue()) {
                this.responseState.pending.add(response);
            }
        }
    }

    //region Activity callbacks
    /**
     * Receives the following values from the intent:<br>
     *  {@code ENTRY_ID:Long}<br>
     *  {@code CREATE_ATTRIBUTE_ID:Long}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Fill fields annotated with "@Inject"
        AppInjectContext.Companion.getController();

        super.onCreate(savedInstanceState);
        this.setTheme(android.R.style.Theme_DeviceDefault);

        WearBaseService service = AppInjectContext.Companion.getController();
        // Fills the fields marked @Inject on this instance; the fields are null until this call,
        // so it must stay before any use of the controllers.
        service.injector.resolve(
                DetailsActivity.class,
                null,
                false,
                this
        );
        WearOsConfiguration configuration = service.wearConfiguration;
        synchronized (this) {
            // Without a Wear OS configuration, no connectivity callback is registered and the
            // network indicator keeps its default.
            if (configuration != null) {
                this.networkState.enabled.setValue(configuration.getIndicateInternetConnectivity());
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                this.connectivityManager = (ConnectivityManager) this.getSystemService("connectivity");
                this.registerCallback();
            }
        }

        // Get the entry and/or entry configuration from the activity caller
        long entryId = this.getIntent().getLongExtra("ENTRY_ID", -1);
        // -1 is the default when the intent has no ENTRY_ID, which selects create mode.
        if (entryId != -1) {
            // Initialize as edit mode
            Entry stored = this.entryController.getEntryStore().findEntry(entryId);
            // The stored entry is cloned, so edits made on screen work on the clone until they are
            // saved.
            final Entry entry = stored != null ? stored.clone(true) : null;
            // Check if an entry exists
            if (entry == null) {
                AppHolder.Companion.getController().getLogger().log("w", "Didn't found an entry for ID " + entryId);
                // Returning here skips setContent, so the screen is never drawn for a missing
                // entry.
                finish();
                return;
            }
            this.entryData = new EntryIntentExtras(entry, true);
        } else {
            // Initialize as create mode
            this.entryData = new EntryIntentExtras(null, false);
        }

        // entryData must be set before this point because loadAttribute and DetailsScreen both
        // read it. A negative or missing attribute id opens the picker, whose result arrives at
        // EntryDetailsCallback case 0.
        if (!this.entryData.isEditMode) {
            this.createAttributeId = this.getIntent().getLongExtra(
                    "CREATE_ATTRIBUTE_ID", -1);
            if (this.createAttributeId < 0) {
                this.attributePickerLauncher.launch(
                        new Intent(this, AttributePicker.class));
            } else loadAttribute(this.createAttributeId);
        }

        // ContentLambda case 0 (its class is not built): the screen's content.
        Function2<Composer, Integer, Unit> contentLambda = (composer, changed) -> {
            DetailsScreen(this, composer, changed);
            return Unit.INSTANCE;
        };
        // The composable lambda's key and the tracking flag set to true let Compose keep this
        // lambda's identity across recompositions.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(112597797, true, contentLambda));
    }

    @Override
    public final void onStart() {
        AppController controller = AppHolder.Companion.getControllerOrNull();
        // onStart and onResume both report the activity as started; the controller may be missing,
        // and then this is skipped.
        if (controller != null) controller.onActivityStarted(this, this);
        super.onStart();
    }

    @Override
    public final void onResume() {
        AppController controller = AppHolder.Companion.getControllerOrNull();
        if (controller != null) controller.onActivityStarted(this, this);
        super.onResume();
    }

    @Override
    public final void onPause() {
        AppController controller = AppHolder.Companion.getControllerOrNull();
        if (controller != null) {
            Log.d("RPdb-Logger", "Activity paused");
            // Detaching and leaving the listener list undo what onStart and saveEntry registered.
            // Both run on pause and again on destroy, so removal must tolerate an activity that is
            // already gone.
            controller.activityTracker.detach(this);
        }
        synchronized (this.responseManager.activities) {
            this.responseManager.activities.remove(this);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        AppController controller = AppHolder.Companion.getControllerOrNull();
        if (controller != null) {
            Log.d("RPdb-Logger", "Activity destroyed");
            controller.activityTracker.detach(this);
        }
        synchronized (this.responseManager.activities) {
            this.responseManager.activities.remove(this);
        }
        super.onDestroy();
    }

    /**
     * Loads the attribute of a new intent if its attribute id differs from the current one and no existing entry was loaded.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long attributeId = intent.getLongExtra("CREATE_ATTRIBUTE_ID", -1);
        // Nothing happens when the new attribute id equals the current one or when an existing
        // entry is being edited.
        if (attributeId != this.createAttributeId) {
            if (!this.entryData.isEditMode) {
                this.createAttributeId = attributeId;
                // The entry, the now flag and the multiple-day fields are reset before loading.
                // loadAttribute then sees no entry and no attribute, builds fresh default
                // parameters, and applies the first-load choice of now versus date selection
                // again.
                this.entryData.entryState.setValue(null);
                this.entryData.useNow.setValue(false);
                this.entryData.multipleDayMode.setValue(false);
                this.entryData.multipleWeeks = this.entryData.multipleDays = CollectionsKt.emptyList();
                loadAttribute(this.createAttributeId);
            }
        }
    }
    //endregion

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the checked exception is thrown unchanged without being
        // declared. The RuntimeException return type lets callers write throw for flow analysis,
        // but the method never returns.
        throw (T) thrown;
    }

    /**
     * Holds no state; the static initializer only builds one instance and discards it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
