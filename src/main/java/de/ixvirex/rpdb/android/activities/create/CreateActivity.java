/*
 * Starts an activity that installs the splash screen, applies the device default theme, resolves
 * two dependencies from the app's injection container, and then hands the screen to a Compose
 * content lambda.
 */
package de.ixvirex.rpdb.android.activities.create;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import o.AA;
import o.Ee0;
import o.MN;
import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import o.cw0;
import o.qu0;
import o.ul;

public final class CreateActivity extends ComponentActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    cw0.b.getClass();
    // The splash screen library requires this call before super.onCreate, so this order must be
    // kept.
    SplashScreen.Companion.installSplashScreen(this);
    super.onCreate(bundle);
    setTheme(android.R.style.Theme_DeviceDefault);

    // Resolve the dependencies from the injection container
    qu0.h.getClass();
    AppController container = AppInjectContext.Companion.getController();
    MN.x(container);
    Ee0 firstDependency = (Ee0) container.injector.resolve(Ee0.class, null, false, null);
    AppController container1 = AppInjectContext.Companion.getController();
    MN.x(container1);
    AA secondDependency = (AA) container1.injector.resolve(AA.class, null, false, null);

    ul.a.getClass();
    // Passing null as the parent composition makes this content a new root composition.
    ComponentActivityKt.setContent(this, null, ul.c);
  }
}
