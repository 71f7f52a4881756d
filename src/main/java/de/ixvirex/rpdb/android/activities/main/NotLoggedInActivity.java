package de.ixvirex.rpdb.android.activities.main;

import android.content.Intent;
import android.os.Bundle;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.lang.invoke.VarHandle;

import app.core.ActionKind;
import app.core.ActivityAction;
import app.core.ActivityScope;
import app.core.AlignmentValues;
import app.core.AppComponent;
import app.core.AppInjectContext;
import app.core.BaseActivity;
import app.core.BoxLayout;
import app.core.ComposeHost;
import app.core.ComposeSentinel;
import app.core.ContentLambda;
import app.core.DataSync;
import app.core.Injector;
import app.core.LayoutPolicy;
import app.core.LocalMap;
import app.core.LocalizedStrings;
import app.core.MessageView;
import app.core.ModifierChain;
import app.core.ModifierUtils;
import app.core.ModifierValue;
import app.core.NodeFactory;
import app.core.NodeSetters;
import app.core.NodeUpdater;
import app.core.NotLoggedInContent;
import app.core.NotLoggedInView;
import app.core.ResponseViewUi;
import app.core.RuntimeErrors;
import app.core.SizeModifiers;
import app.core.UiCallback;
import app.core.UiComposer;
import app.core.UiComposerImpl;
import app.core.UiModifier;

/**
 * Shown while the user is not logged in. It lets the user open the Wear OS settings on the main
 * device and switches to MainActivity once a login exists.
 */
public final class NotLoggedInActivity extends BaseActivity {
    // Inject

    /** The data sync to communicate with the main device */
    @Inject
    private DataSync dataSync;
    /** The message display for errors */
    @Inject
    private MessageView responseView;

    /** Renders the content of the activity */
    public static void content(NotLoggedInActivity activity, UiComposer composer, int changed) {
        // Rendering is skipped only when the low two bits of changed are exactly 2. For example,
        // changed = 2 may skip, while 0, 1 or 3 always render.
        boolean shouldRender = (changed & 3) != 2;
        int flags = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(flags, shouldRender)) {
            UiModifier modifier = ModifierChain.EMPTY;
            LayoutPolicy policy = BoxLayout.measurePolicy(AlignmentValues.DEFAULT, false);
            int hashCode = Long.hashCode(composerImpl.compoundKey);
            LocalMap locals = composerImpl.currentLocals();
            ModifierValue materialized = ModifierUtils.materialize(composerImpl, SizeModifiers.DEFAULT);
            NodeFactory factory = NodeSetters.CONSTRUCTOR;
            // A node cannot be created or reused without an applier.
            if (composerImpl.applier == null) {
                RuntimeErrors.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // While inserting, a new node is created. Otherwise the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(policy, NodeSetters.MEASURE_POLICY, composerImpl);
            NodeUpdater.set(locals, NodeSetters.LOCALS, composerImpl);
            NodeUpdater.set(hashCode, NodeSetters.KEY_HASH, composerImpl);
            NodeUpdater.apply(composerImpl, NodeSetters.INIT);
            NodeUpdater.set(materialized, NodeSetters.MODIFIER, composerImpl);

            MessageView responseView = activity.responseView;
            ResponseViewUi.render(responseView.state, true, false, 0L, composerImpl, 48, 28);

            // Remember the action as long as the activity stays the same
            boolean activityChanged = composerImpl.changed(activity);
            Object remembered = composerImpl.rememberedValue();
            if (activityChanged || remembered == ComposeSentinel.EMPTY) {
                ActivityAction action = new ActivityAction(0);
                remembered = action;
                action.target = activity;
                VarHandle.storeStoreFence();
                composerImpl.updateRememberedValue(remembered);
            }
            NotLoggedInView.render((UiCallback) remembered, composerImpl, 0);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
    }

    public static void showNoDeviceMessage(NotLoggedInActivity activity) {
        MessageView responseView = activity.responseView;
        responseView.show(LocalizedStrings.get("notLoggedIn_noDevice", false));
    }

    public static void openWearOsSettings(NotLoggedInActivity activity) {
        DataSync dataSync = activity.dataSync;
        ActionKind kind = ActionKind.OPEN_WEAR_OS_SETTINGS;
        ActivityAction onSuccess = new ActivityAction(1);
        onSuccess.target = activity;
        VarHandle.storeStoreFence();
        ActivityAction onError = new ActivityAction(2);
        onError.target = activity;
        VarHandle.storeStoreFence();
        // Sends the request with an empty payload. One of the two actions runs depending on the
        // outcome.
        dataSync.send(kind, "", onSuccess, onError);
    }

    public static void clearMessage(NotLoggedInActivity activity) {
        MessageView responseView = activity.responseView;
        responseView.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityScope.Companion.attach(this);
        super.onCreate(savedInstanceState);
        this.setTheme(android.R.style.Theme_DeviceDefault);

        // Inject the dependencies
        AppComponent component = AppHolder.Companion.getControllerOrNull();
        if (component != null) {
            Injector container = component.injector;
            if (container != null) {
                container.resolve(NotLoggedInActivity.class, null, false, this);
            }
        }

        // The message view's activity is set under its lock. It is detached in onPause and
        // onDestroy and set again in onStart.
        synchronized (this.responseView.lock) {
            this.responseView.activity = this;
        }

        NotLoggedInContent content = new NotLoggedInContent(0);
        content.target = this;
        VarHandle.storeStoreFence();
        ComposeHost.setContent(this, new ContentLambda(745769030, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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

        // Checked on every resume, so a login made while this screen was paused takes the user to
        // MainActivity.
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
