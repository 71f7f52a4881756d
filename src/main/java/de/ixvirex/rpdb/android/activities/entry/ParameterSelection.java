/*
 * Lets the user pick a preset or type a value for one parameter of an attribute, and hands the
 * choice back to the starting activity as a result. onCreate finds the parameter from the
 * attribute and parameter ids in the intent. If there is no match, it logs a warning and finishes.
 * Otherwise it seeds valueFlow with any passed value and builds the Compose content around this
 * activity. When the parameter has no presets and no value was passed, the wearable remote text
 * input opens at once, and its text comes back through remoteInputLauncher into valueFlow.
 * finishWithResult writes the chosen preset and value into the result intent and closes the
 * activity.
 */
package de.ixvirex.rpdb.android.activities.entry;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedDispatcher;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;

import java.lang.invoke.VarHandle;
import java.util.Collections;

import app.core.AttributeController;
import app.core.BackCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.wear.input.WearableRemoteInputExtender;
import kotlin.collections.CollectionsKt;
import app.core.ParameterContentLambda;
import app.core.ProfileManager;

public final class ParameterSelection extends ComponentActivity {
    /** Intent extra (long): the selected parameter id */
    public static final String INTENT_PARAMETER_ID = "INTENT_PARAMETER_ID";
    /** Intent extra (string): the entered value */
    public static final String INTENT_VALUE = "INTENT_VALUE";

    /** Intent extra (long): the attribute id holding the given parameter */
    static final String INTENT_ATTRIBUTE_ID = "INTENT_ATTRIBUTE_ID";
    /** Intent extra (string): a preset value */
    static final String INTENT_PRESET = "INTENT_PRESET";
    /** The controller to manage attributes */
    public AttributeController attributeController;
    /**
     * Set only in onCreate, and only when a matching parameter exists; finishWithResult and
     * launchRemoteInput read it without a null check, so they rely on that match.
     */
    public AttributeParameter parameter;
    /** The state that holds the final value */
    public final MutableState valueFlow = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    /** The launcher to open the remote input */
    public final ActivityResultLauncher<Intent> remoteInputLauncher;

    /**
     * The launcher is registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity reaches the started state.
     */
    public ParameterSelection() {
        // TaggedDispatcher's default case (its class is not built): the text typed in the remote
        // input becomes the value; String.valueOf turns a missing text into "null".
        ActivityResultCallback<ActivityResult> handler = result -> {
            // A cancelled input comes back with a code other than RESULT_OK, so valueFlow keeps
            // its previous value.
            if (result.getResultCode() == RESULT_OK) {
                Bundle results = RemoteInput.getResultsFromIntent(result.getData());
                // The "TEXT" key is the result key that launchRemoteInput gives its RemoteInput.
                valueFlow.setValue(String.valueOf(results != null ? results.getCharSequence("TEXT") : null));
            }
        };
        VarHandle.storeStoreFence();
        remoteInputLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), handler);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, as the SplashScreen API requires.
        SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        this.setTheme(android.R.style.Theme_DeviceDefault);

        OnBackInvokedDispatcher dispatcher = this.getOnBackInvokedDispatcher();
        // Registered at overlay priority, so this callback receives back gestures ahead of the
        // default handling.
        BackCallback backCallback = new BackCallback(2);
        backCallback.target = this;
        VarHandle.storeStoreFence();
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);

        AppHolder.Companion holderCompanion = AppHolder.Companion;
        // getControllerOrNull is dereferenced directly, so the app controller must already exist
        // when this activity is created.
        ProfileManager profileManager = (ProfileManager) holderCompanion.getControllerOrNull().injector
                .resolve(ProfileManager.class, null, false, null);
        this.attributeController = (AttributeController) holderCompanion.getControllerOrNull().injector
                .resolve(AttributeController.class, null, false, null);
        WearOsConfiguration config = (WearOsConfiguration) holderCompanion.getControllerOrNull().injector
                .resolve(WearOsConfiguration.class, null, false, null);

        // A missing extra gives -1, which is passed to findAttribute as is.
        long attributeId = getIntent().getLongExtra(INTENT_ATTRIBUTE_ID, -1L);
        Attribute attribute = attributeController.getProvider().findAttribute(attributeId);
        long parameterId = getIntent().getLongExtra(INTENT_PARAMETER_ID, -1L);

        AttributeParameter found = null;
        // A null attribute is treated as an empty parameter list, so found stays null and the
        // activity closes below.
        for (AttributeParameter p : (Iterable<AttributeParameter>) (attribute != null ? attribute.getParameters() : Collections.emptyList())) {
            Long id = p.getId();
            // Parameters without an id never match, and the first parameter with a matching id
            // wins.
            if (id != null && id.longValue() == parameterId) {
                found = p;
                break;
            }
        }

        // finish() is called without setResult, so the caller receives RESULT_CANCELED and no
        // data.
        if (found == null) {
            holderCompanion.getController().getLogger().log("w",
                    "Didn't found the provided attribute or parameter for parameter selection: A = "
                            + attribute + " | P = " + parameterId);
            finish();
            return;
        }
        parameter = found;

        String preset = getIntent().getStringExtra(INTENT_PRESET);
        String value = getIntent().getStringExtra(INTENT_VALUE);

        // Set the value
        valueFlow.setValue(value);

        // Example: a parameter with no presets started without INTENT_VALUE (or with "") opens the
        // text input right away. If there are presets, or a value was passed, the input is left to
        // the composed content.
        if (parameter.getPresets().isEmpty()) {
            CharSequence current = (CharSequence) valueFlow.getValue();
            if (current == null || current.length() == 0) {
                launchRemoteInput();
            }
        }

        // The content is given the preset from the intent, this activity and the parameter id it
        // was started with.
        ParameterContentLambda content = new ParameterContentLambda(0);
        content.preset = preset;
        content.target = this;
        content.parameterId = parameterId;
        VarHandle.storeStoreFence();
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(862199497, true, content));
    }

    /** Handle the result of the value */
    public final void finishWithResult(Long parameterId,
                                       String preset,
                                       String value) {
        // With both preset and value null, no result is set and the caller sees a cancellation.
        if (preset != null || value != null) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_PARAMETER_ID, parameterId);

            // Selecting the already chosen preset again of a not forced
            // parameter clears the preset
            if (!this.parameter.isValueForced() && preset != null && value == null
                    && preset.equals(getIntent().getStringExtra(INTENT_PRESET))) {
                // Example: started with INTENT_PRESET "A", the user picks "A" again with no value
                // on a parameter whose value is not forced; the result then holds INTENT_PRESET ""
                // and no INTENT_VALUE.
                intent.putExtra(INTENT_PRESET, "");
            } else {
                // If it is not the same preset, pass the new one
                if (preset != null) intent.putExtra(INTENT_PRESET, preset);
                // Pass the value if given
                if (value != null) intent.putExtra(INTENT_VALUE, value);
            }

            // RESULT_OK is set only when a preset or a value was chosen.
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /** Launch the remote input method */
    public final void launchRemoteInput() {
        // The wearable remote input action is started for a result. The text comes back to the
        // callback registered in the constructor.
        Intent intent = new Intent("android.support.wearable.input.action.REMOTE_INPUT");
        RemoteInput.Builder builder = new RemoteInput.Builder("TEXT");
        // A parameter without a name shows the label "Value".
        String name = parameter.getName();
        RemoteInput.Builder configured = builder
                .setLabel(name == null ? "Value" : name)
                .setAllowFreeFormInput(true);

        // No emoji, and the "done" action (INPUT_ACTION_TYPE 2).
        RemoteInput.Builder withExtras = new WearableRemoteInputExtender(configured)
                .setEmojisAllowed(false).setInputActionType(WearableRemoteInputExtender.INPUT_ACTION_TYPE_DONE).get();

        // Pass the remote inputs with the intent
        intent.putExtra("android.support.wearable.input.extra.REMOTE_INPUTS",
                (Parcelable[]) CollectionsKt.listOf(withExtras.build()).toArray(new RemoteInput[0]));

        // Must run after onCreate has set parameter, because the label is read from it.
        this.remoteInputLauncher.launch(intent);
    }
}
