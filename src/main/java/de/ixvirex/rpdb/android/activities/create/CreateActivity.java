package de.ixvirex.rpdb.android.activities.create;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import o.AA;
import o.Ee0;
import o.MN;
import o.N9;
import o.cw0;
import o.pu0;
import o.qu0;
import o.ul;

public final class CreateActivity extends ComponentActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    // Reading the static field initializes its class first, and throws NullPointerException here
    // if the field is null.
    cw0.b.getClass();
    SplashScreen.Companion.installSplashScreen(this);
    super.onCreate(bundle);
    setTheme(android.R.style.Theme_DeviceDefault);

    // Resolve the dependencies from the injection container
    qu0.h.getClass();
    N9 container = pu0.a();
    MN.x(container);
    Ee0 firstDependency = (Ee0) container.f.d(Ee0.class, null, false, null);
    N9 container1 = pu0.a();
    MN.x(container1);
    AA secondDependency = (AA) container1.f.d(AA.class, null, false, null);

    ul.a.getClass();
    ComponentActivityKt.setContent(this, null, ul.c);
  }
}
