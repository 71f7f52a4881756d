package de.ixvirex.rpdb.android.activities.profile;

import android.os.Bundle;

import de.ixvirex.rpdb.android.AppHolder;

import java.lang.invoke.VarHandle;

import app.core.ProfileManager;
import app.core.EventQueue;
import app.core.ComposeHost;
import app.core.LaunchScreen;
import app.core.ConfigSet;
import app.core.AppComponent;
import app.core.ProfileActivityComposable;

/**
 * Sets up the profile screen; the ProfileManager is looked up from the app component before any
 * content is attached.
 */
public final class ProfileActivity extends EventQueue {

    public ProfileManager profileManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LaunchScreen.Companion.install(this);
        super.onCreate(savedInstanceState);
        int theme = android.R.style.Theme_DeviceDefault;
        setTheme(theme);
        AppComponent appComponent = AppHolder.Companion.getControllerOrNull();
        profileManager = (ProfileManager) appComponent.injector.resolve(ProfileManager.class, null, false, null);
        ProfileActivityComposable content = new ProfileActivityComposable(0);
        content.owner = this;
        // The fence keeps the write to owner ordered before the composable is passed to ConfigSet
        // and setContent.
        VarHandle.storeStoreFence();
        ConfigSet contentLambda = new ConfigSet(360290812, true, content);
        ComposeHost.setContent(this, contentLambda);
    }

}
