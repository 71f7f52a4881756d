/*
 * Opens an absolute date and time picker. A holder starts at the current local time, is replaced
 * by the intent's INTENT_PRE_DATE_SELECTION text when that parses as an ISO local date-time, and
 * goes with the initial page and the activity to DateContent.
 */
package de.ixvirex.rpdb.android.activities.entry;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;

import app.core.DateContent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import app.core.StringFormatter;
import de.ixvirex.rpdb.android.AppHolder;

public final class DateAbsoluteSelection extends ComponentActivity {

	public static final int NO_FLAGS = 0;

	static {
		new Companion(null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		SplashScreen.Companion.installSplashScreen(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		Ref.ObjectRef newDate = new Ref.ObjectRef();
		// Only the seconds are cleared; the nanoseconds from now() remain.
		newDate.element = LocalDateTime.now().withSecond(0);

		String preDate = getIntent().getStringExtra("INTENT_PRE_DATE_SELECTION");
		if (preDate != null) {
			try {
				newDate.element = LocalDateTime.parse(preDate);
			} catch (Exception e) {
				AppHolder.Companion.getController().getLogger().log(e, "e", StringFormatter.format("Failed to parse provided date '", preDate, "'"));
			}
		}

		// Without INTENT_INITIAL_PAGE the page index is 0.
		int initialPage = getIntent().getIntExtra("INTENT_INITIAL_PAGE", 0);
		DateContent content = new DateContent(0);
		content.holder = newDate;
		content.initialPage = initialPage;
		content.activity = this;
		VarHandle.storeStoreFence();
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1368269211, true, content));
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
