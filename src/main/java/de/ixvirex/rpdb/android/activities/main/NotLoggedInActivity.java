/*
 * Screen shown while the watch user is not logged in. It stacks a message area over a
 * not-logged-in view and can ask the paired device to open the Wear OS settings. The @Inject
 * fields are filled in onCreate by resolving this class with the activity passed as the last
 * argument. The message view's activity is set under its lock in onCreate, onStart and onResume,
 * and detached in onPause and onDestroy. The static helpers take the activity explicitly. onResume
 * switches to MainActivity once the sync state reports a login.
 */
package de.ixvirex.rpdb.android.activities.main;

import android.content.Intent;
import android.os.Bundle;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.lang.invoke.VarHandle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.splashscreen.SplashScreen;

import app.core.ActivityAction;
import app.core.AppComponent;
import app.core.AppInjectContext;
import app.core.Injector;
import app.core.MessageSender;
import app.core.MessageType;
import app.core.LocalizedStrings;
import app.core.MessageView;
import app.core.NotLoggedInContent;
import app.core.NotLoggedInView;
import app.core.ResponseViewUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotLoggedInActivity extends ComponentActivity {
    // Inject

    /** The data sync to communicate with the main device */
    @Inject
    private MessageSender dataSync;
    /** The message display for errors */
    @Inject
    private MessageView responseView;

    /** Renders the content of the activity */
    public static void content(NotLoggedInActivity activity, Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping;
        // for example, changed 2 while skipping jumps to the group end.
        boolean shouldRender = (changed & 3) != 2;
        Composer composerImpl = composer;
        if (shouldRender || !composerImpl.getSkipping()) {
            // Both parts lie on top of each other on the whole screen (the root stacks its
            // children like a Box).
            MessageView responseView = activity.responseView;
            ResponseViewUi.render(responseView.state, true, false, 0L, composerImpl, 48, 28);

            // Remember the action as long as the activity stays the same
            boolean activityChanged = composerImpl.changed(activity);
            Object remembered = composerImpl.rememberedValue();
            if (activityChanged || remembered == Composer.Companion.getEmpty()) {
                ActivityAction action = new ActivityAction(0);
                remembered = action;
                action.target = activity;
                VarHandle.storeStoreFence();
                composerImpl.updateRememberedValue(remembered);
            }
            NotLoggedInView.render((Function0<Unit>) remembered, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
    }

    /**
     * Shows the localized "notLoggedIn_noDevice" text in the message area.
     */
    public static void showNoDeviceMessage(NotLoggedInActivity activity) {
        MessageView responseView = activity.responseView;
        responseView.show(LocalizedStrings.get("notLoggedIn_noDevice", false));
    }

    /**
     * Sends an OPEN_WEAR_OS_SETTINGS message with an empty payload. Two ActivityAction objects,
     * each bound to this activity, are passed as the callbacks.
     */
    public static void openWearOsSettings(NotLoggedInActivity activity) {
        MessageSender dataSync = activity.dataSync;
        MessageType kind = MessageType.OPEN_WEAR_OS_SETTINGS;
        ActivityAction onSuccess = new ActivityAction(1);
        onSuccess.target = activity;
        VarHandle.storeStoreFence();
        ActivityAction onError = new ActivityAction(2);
        onError.target = activity;
        VarHandle.storeStoreFence();
        dataSync.send(kind, "", onSuccess, onError);
    }

    public static void clearMessage(NotLoggedInActivity activity) {
        MessageView responseView = activity.responseView;
        responseView.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, as the SplashScreen API requires.
        SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        this.setTheme(android.R.style.Theme_DeviceDefault);

        // Inject the dependencies
        AppComponent component = AppHolder.Companion.getControllerOrNull();
        if (component != null) {
            Injector container = component.injector;
            if (container != null) {
                // Without a controller or injector the @Inject fields stay null, and the
                // responseView access below would throw.
                container.resolve(NotLoggedInActivity.class, null, false, this);
            }
        }

        // The message view's activity is set under its lock. It is detached in onPause and
        // onDestroy and set again in onStart and onResume.
        synchronized (this.responseView.lock) {
            this.responseView.activity = this;
        }

        NotLoggedInContent content = new NotLoggedInContent(0);
        content.target = this;
        VarHandle.storeStoreFence();
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(745769030, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching on destroy keeps the message view from holding on to a finished activity.
        this.responseView.detach(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.responseView.detach(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        synchronized (this.responseView.lock) {
            this.responseView.activity = this;
        }

        // Checked on every resume, so a login completed while this screen was paused leads to
        // MainActivity. finish() removes this screen from the back stack.
        if (AppInjectContext.Companion.getController().syncState.isLoggedIn()) {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        synchronized (this.responseView.lock) {
            this.responseView.activity = this;
        }
    }
}
