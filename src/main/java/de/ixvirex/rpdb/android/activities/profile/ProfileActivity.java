/*
 * Sets up the profile screen: installs the splash screen, applies the device-default theme,
 * resolves the ProfileManager from the app-wide injector, and hands a ProfileActivityComposable
 * that points back at this activity to Compose as the screen content.
 */
package de.ixvirex.rpdb.android.activities.profile;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Bundle;

import de.ixvirex.rpdb.android.AppHolder;

import java.lang.invoke.VarHandle;

import app.core.ProfileManager;
import app.core.AppComponent;
import app.core.ProfileActivityComposable;

public final class ProfileActivity extends ComponentActivity {

    public ProfileManager profileManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate, so it is in place before the
        // activity's normal start runs.
        SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        int theme = android.R.style.Theme_DeviceDefault;
        setTheme(theme);
        AppComponent appComponent = AppHolder.Companion.getControllerOrNull();
        // The manager is kept in a public field so the composable, which holds this activity as
        // owner, can reach it.
        profileManager = (ProfileManager) appComponent.injector.resolve(ProfileManager.class, null, false, null);
        ProfileActivityComposable content = new ProfileActivityComposable(0);
        content.owner = this;
        // The fence keeps the write to owner ordered before the composable is passed to the lambda
        // and setContent.
        VarHandle.storeStoreFence();
        // Wraps the composable object as a tracked Compose lambda under a fixed integer key, and
        // setContent installs it with no parent composition.
        Function2 contentLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(360290812, true, content);
        ComponentActivityKt.setContent(this, null, contentLambda);
    }

}
