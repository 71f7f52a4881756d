package de.ixvirex.rpdb.android.activities.entry;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.core.BackHandler;
import app.core.ComposeUtils;
import app.core.CollectionUtils;
import app.core.DateInfo;
import app.core.DateSelectionContent;
import app.core.DefaultArgsMarker;
import app.core.MathUtils;
import app.core.TaggedDispatcher;

/**
 * Edits a point in time given as "now", as an offset in seconds, or as an absolute date.
 * finishWithResult sends it back as result extras.
 */
public final class DateSelectionActivity extends ComponentActivity {

	public static final int NO_FLAGS = 0;
	public DateInfo dateInfo;
	public final ActivityResultLauncher<Intent> resultLauncher;

	static {
		new Companion(null);
	}

	public DateSelectionActivity() {
		ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
		TaggedDispatcher callback = new TaggedDispatcher(5);
		callback.target = this;
		VarHandle.storeStoreFence();
		resultLauncher = registerForActivityResult(contract, callback);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		SplashScreen.Companion.installSplashScreen(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		int offset = getIntent().getIntExtra("KEY_OFFSET", 0);
		boolean dateNow = getIntent().getBooleanExtra("DATE_NOW", false);
		float value = offset;
		String unit = "m";

		// The incoming offset is in seconds, and the displayed unit is picked by size. 9000
		// becomes 2.5 "h"; 300 becomes 5 "m"; values from 1 to 120 and all negatives stay "s".
		// Zero keeps "m" with amount 0.
		if (offset >= 7200) {
			value /= 60;
			value /= 60;
			unit = "h";
		} else if (offset > 120) {
			value /= 60;
			unit = "m";
		} else if (offset <= 120 && offset != 0) {
			unit = "s";
		}

		String absoluteString = getIntent().getStringExtra("KEY_ABSOLUTE");
		LocalDateTime absolute = null;
		if (absoluteString != null) {
			// A malformed string throws DateTimeParseException here; it is not caught in onCreate.
			absolute = LocalDateTime.parse(absoluteString);
		}

		boolean createMode = getIntent().getBooleanExtra("KEY_CREATE_MODE", false);

		// Missing lists become empty lists, so DateInfo never gets null days or weeks.
		ArrayList<Integer> dayList = getIntent().getIntegerArrayListExtra("KEY_MULTIPLE_DAY");
		List<Integer> days = new ArrayList<>();
		if (dayList != null) {
			days = CollectionUtils.toList(dayList);
		}

		ArrayList<Integer> weekList = getIntent().getIntegerArrayListExtra("KEY_MULTIPLE_WEEK");
		List<Integer> weeks = new ArrayList<>();
		if (weekList != null) {
			weeks = CollectionUtils.toList(weekList);
		}

		dateInfo = new DateInfo(dateNow, value, unit, absolute, days, weeks, createMode);

		getOnBackPressedDispatcher().addCallback(this, new BackHandler(this));

		DateSelectionContent content = new DateSelectionContent(0);
		content.activity = this;
		VarHandle.storeStoreFence();
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(933958949, true, content));
	}

	/**
	 * Precedence of the result: DATE_NOW first. Then, with a zero amount, only KEY_ABSOLUTE if a
	 * date is set. Otherwise the amount is converted to seconds and either added to the absolute
	 * date or returned as KEY_OFFSET.
	 */
	public final void finishWithResult(boolean returnDaysWeeks) {
		Intent result = new Intent();

		DateInfo dateInfo = this.dateInfo;
		if (dateInfo == null)
			ComposeUtils.throwUninitialized("dateInfo");

		if ((boolean) dateInfo.now.getValue()) {
			result.putExtra("DATE_NOW", true);
		} else {
			DateInfo dateInfo2 = this.dateInfo;
			if (dateInfo2 == null)
				ComposeUtils.throwUninitialized("dateInfo");

			// A zero amount with no absolute date puts no date extra in the result at all.
			if ((float) dateInfo2.amount.get() == 0) {
				DateInfo dateInfo3 = this.dateInfo;
				if (dateInfo3 == null)
					ComposeUtils.throwUninitialized("dateInfo");

				if (dateInfo3.absolute.getValue() != null) {
					DateInfo dateInfo4 = this.dateInfo;
					if (dateInfo4 == null)
						ComposeUtils.throwUninitialized("dateInfo");

					result.putExtra("KEY_ABSOLUTE", String.valueOf(dateInfo4.absolute.getValue()));
				}
			} else {
				DateInfo dateInfo5 = this.dateInfo;
				if (dateInfo5 == null)
					ComposeUtils.throwUninitialized("dateInfo");

				float offset = dateInfo5.amount.get();
				DateInfo dateInfo6 = this.dateInfo;
				if (dateInfo6 == null)
					ComposeUtils.throwUninitialized("dateInfo");

				// Convert the amount of the selected unit to seconds
				switch ((String) dateInfo6.unit.getValue()) {
					// "s" and any other unit fall through unchanged, already in seconds. For
					// example, 1.5 "h" becomes 5400.
					case "m":
						offset *= 60;
						break;
					case "h":
						offset *= 60;
						offset *= 60;
						break;
					case "d":
						offset *= 24;
						offset *= 60;
						offset *= 60;
						break;
				}

				DateInfo dateInfo7 = this.dateInfo;
				if (dateInfo7 == null)
					ComposeUtils.throwUninitialized("dateInfo");

				// The offset is applied to the absolute date only when both the toggle is on and a
				// date exists. Example: 2.5 "m" adds 150 seconds.
				if ((boolean) dateInfo7.absoluteEnabled.getValue()
					&& this.dateInfo.absolute.getValue() != null) {

					DateInfo dateInfo8 = this.dateInfo;
					if (dateInfo8 == null)
						ComposeUtils.throwUninitialized("dateInfo");

					LocalDateTime date = (LocalDateTime) dateInfo8.absolute.getValue();
					date = date.plusSeconds(MathUtils.roundToLong(offset));
					result.putExtra("KEY_ABSOLUTE", date.toString());
				} else {
					// Rounded to whole seconds: 0.75 "h" gives 2700.
					result.putExtra("KEY_OFFSET", MathUtils.roundToInt(offset));
				}
			}
		}

		if (returnDaysWeeks) {
			DateInfo dateInfo9 = this.dateInfo;
			if (dateInfo9 == null)
				ComposeUtils.throwUninitialized("dateInfo");

			// Copied into new ArrayLists because putIntegerArrayListExtra takes an ArrayList.
			result.putIntegerArrayListExtra("KEY_MULTIPLE_DAY", new ArrayList<>(dateInfo9.days));
			DateInfo dateInfo10 = this.dateInfo;
			if (dateInfo10 == null)
				ComposeUtils.throwUninitialized("dateInfo");

			result.putIntegerArrayListExtra("KEY_MULTIPLE_WEEK", new ArrayList<>(dateInfo10.weeks));
		}

		setResult(Activity.RESULT_OK, result);
		finish();
	}

	public static final class Companion {
		public Companion(DefaultArgsMarker marker) {
		}
	}
}
