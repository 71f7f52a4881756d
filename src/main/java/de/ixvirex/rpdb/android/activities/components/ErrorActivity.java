/*
 * Displays an error screen: onCreate installs the splash screen, applies the device default theme
 * and passes the intent's MESSAGE extra to ErrorContent, which becomes the activity's Compose
 * content.
 */
package de.ixvirex.rpdb.android.activities.components;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Bundle;

import java.lang.invoke.VarHandle;

import app.core.ErrorContent;

public final class ErrorActivity extends ComponentActivity {
	public static final int NO_FLAGS = 0;

	static {
		new Companion(null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		SplashScreen.Companion.installSplashScreen(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		// Without a MESSAGE extra this is null, and that null goes unchanged into the content.
		String message = getIntent().getStringExtra("MESSAGE");

		ErrorContent content = new ErrorContent(0);
		content.message = message;
		VarHandle.storeStoreFence();
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(659898823, true, content));
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
