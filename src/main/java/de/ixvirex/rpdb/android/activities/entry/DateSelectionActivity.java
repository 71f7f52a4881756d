/*
 * Edits a date as "now", a relative offset or an absolute time, with optional day and week lists,
 * and returns the choice as an activity result. onCreate turns the intent extras into a DateInfo
 * whose state holders the Compose content reaches through this activity. finishWithResult reads
 * those holders back into result extras. The constructor registers a launcher whose callback,
 * onAbsoluteSelected, writes a picked time into DateInfo.absolute.
 */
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
import app.core.StringFormatter;
import app.core.DateInfo;
import app.core.DateSelectionContent;
import de.ixvirex.rpdb.android.AppHolder;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class DateSelectionActivity extends ComponentActivity {

	public static final int NO_FLAGS = 0;
	/**
	 * Set in onCreate; finishWithResult throws Kotlin's uninitialized-property exception if it is
	 * called before then.
	 */
	public DateInfo dateInfo;
	/**
	 * Registered in the constructor because registerForActivityResult must run before the activity
	 * reaches STARTED.
	 */
	public final ActivityResultLauncher<Intent> resultLauncher;

	static {
		new Companion(null);
	}

	public DateSelectionActivity() {
		ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
		// TaggedDispatcher case 5 (its class is not built): the absolute date and time picked.
		ActivityResultCallback<ActivityResult> callback = this::onAbsoluteSelected;
		VarHandle.storeStoreFence();
		resultLauncher = registerForActivityResult(contract, callback);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		SplashScreen.Companion.installSplashScreen(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		// KEY_OFFSET is in seconds, and the branch below picks a display unit. For example, 9000
		// is at least 7200, so it becomes 9000/60/60 = 2.5 h. 300 is over 120, so it becomes 5.0
		// m. 90 stays 90 s. 0 stays 0 with unit m, and a negative offset gets unit s.
		int offset = getIntent().getIntExtra("KEY_OFFSET", 0);
		boolean dateNow = getIntent().getBooleanExtra("DATE_NOW", false);
		float value = offset;
		String unit = "m";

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
			// The expected text is an ISO local date-time, the same form finishWithResult writes
			// back with toString.
			absolute = LocalDateTime.parse(absoluteString);
		}

		boolean createMode = getIntent().getBooleanExtra("KEY_CREATE_MODE", false);

		ArrayList<Integer> dayList = getIntent().getIntegerArrayListExtra("KEY_MULTIPLE_DAY");
		// An absent list becomes an empty list so that DateInfo never gets null, and a present
		// list is copied with toList.
		List<Integer> days = new ArrayList<>();
		if (dayList != null) {
			days = CollectionsKt.toList(dayList);
		}

		ArrayList<Integer> weekList = getIntent().getIntegerArrayListExtra("KEY_MULTIPLE_WEEK");
		List<Integer> weeks = new ArrayList<>();
		if (weekList != null) {
			weeks = CollectionsKt.toList(weekList);
		}

		dateInfo = new DateInfo(dateNow, value, unit, absolute, days, weeks, createMode);

		// Passing this activity as owner ties the back handler to its lifecycle.
		getOnBackPressedDispatcher().addCallback(this, new BackHandler(this));

		DateSelectionContent content = new DateSelectionContent(0);
		content.activity = this;
		VarHandle.storeStoreFence();
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(933958949, true, content));
	}

	/**
	 * Precedence: "now" sends only DATE_NOW. Otherwise a zero amount sends the absolute time if
	 * one is set, and no date extra if none is. Any other amount is converted to seconds and
	 * either added to an enabled absolute time or sent as KEY_OFFSET. Both lists are appended when
	 * returnDaysWeeks is true, and the method ends with RESULT_OK and finish().
	 */
	public final void finishWithResult(boolean returnDaysWeeks) {
		Intent result = new Intent();

		DateInfo dateInfo = this.dateInfo;
		if (dateInfo == null)
			Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

		if ((boolean) dateInfo.now.getValue()) {
			result.putExtra("DATE_NOW", true);
		} else {
			DateInfo dateInfo2 = this.dateInfo;
			if (dateInfo2 == null)
				Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

			// This is an exact float comparison, so any nonzero amount, negatives included, takes
			// the offset branch.
			if ((float) dateInfo2.amount.getFloatValue() == 0) {
				DateInfo dateInfo3 = this.dateInfo;
				if (dateInfo3 == null)
					Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

				if (dateInfo3.absolute.getValue() != null) {
					DateInfo dateInfo4 = this.dateInfo;
					if (dateInfo4 == null)
						Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

					result.putExtra("KEY_ABSOLUTE", String.valueOf(dateInfo4.absolute.getValue()));
				}
			} else {
				DateInfo dateInfo5 = this.dateInfo;
				if (dateInfo5 == null)
					Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

				float offset = dateInfo5.amount.getFloatValue();
				DateInfo dateInfo6 = this.dateInfo;
				if (dateInfo6 == null)
					Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

				// Convert the amount of the selected unit to seconds
				switch ((String) dateInfo6.unit.getValue()) {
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
					Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

				// For example, an absolute time of 10:00 with 2.5 h gives 12:30 as KEY_ABSOLUTE,
				// with the offset rounded to whole seconds by roundToLong.
				if ((boolean) dateInfo7.absoluteEnabled.getValue()
					&& this.dateInfo.absolute.getValue() != null) {

					DateInfo dateInfo8 = this.dateInfo;
					if (dateInfo8 == null)
						Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

					LocalDateTime date = (LocalDateTime) dateInfo8.absolute.getValue();
					date = date.plusSeconds(MathKt.roundToLong(offset));
					result.putExtra("KEY_ABSOLUTE", date.toString());
				} else {
					// roundToInt rounds to the nearest int, so 0.4 m becomes 24 seconds; values
					// beyond int range clamp to the int limits.
					result.putExtra("KEY_OFFSET", MathKt.roundToInt(offset));
				}
			}
		}

		if (returnDaysWeeks) {
			DateInfo dateInfo9 = this.dateInfo;
			if (dateInfo9 == null)
				Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

			// New ArrayLists are made because the extra takes an ArrayList; empty lists are still
			// sent.
			result.putIntegerArrayListExtra("KEY_MULTIPLE_DAY", new ArrayList<>(dateInfo9.days));
			DateInfo dateInfo10 = this.dateInfo;
			if (dateInfo10 == null)
				Intrinsics.throwUninitializedPropertyAccessException("dateInfo");

			result.putIntegerArrayListExtra("KEY_MULTIPLE_WEEK", new ArrayList<>(dateInfo10.weeks));
		}

		setResult(Activity.RESULT_OK, result);
		finish();
	}

	/**
	 * A picked date and time (INTENT_PRE_DATE_SELECTION, ISO text) becomes the absolute time; a
	 * cancelled result, missing data or extra leave it; an unparsable text is logged and dropped.
	 */
	public final void onAbsoluteSelected(ActivityResult result) {
		Intent data = result.getData();
		if (result.getResultCode() == Activity.RESULT_OK && data != null) {
			String text = data.getStringExtra("INTENT_PRE_DATE_SELECTION");
			if (text != null) {
				try {
					// The parsed time replaces the absolute value that finishWithResult later
					// reads.
					dateInfo.absolute.setValue(LocalDateTime.parse(text));
				} catch (Exception e) {
					AppHolder.Companion.getController().getLogger().log(e, "e", StringFormatter.format("Failed to parse received date and time from date picker: '", text, "'"));
				}
			}
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
