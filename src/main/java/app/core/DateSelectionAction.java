/*
 * Serves as a no-argument action on a date selection activity, with kind choosing what it does.
 * Kind 0 opens the absolute date selection screen through the activity's result launcher. It seeds
 * that screen with the current absolute date-time and a start page derived from the activity's
 * date info. Any other kind finishes the activity with a false result. The activity field must be
 * assigned before invoke runs, and for kind 0 its dateInfo must be initialized, or invoke throws.
 */
package app.core;

import android.content.Intent;

import de.ixvirex.rpdb.android.activities.entry.DateAbsoluteSelection;
import de.ixvirex.rpdb.android.activities.entry.DateSelectionActivity;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class DateSelectionAction implements Function0<Object> {

    /**
     * Fixed at construction and read by invoke: 0 launches the picker, and every other value
     * finishes the activity.
     */
    public final int kind;
    /**
     * Assigned after construction; both branches of invoke dereference it.
     */
    public DateSelectionActivity activity;

    public DateSelectionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                var activity_ = this.activity;

                {
                    boolean selectFullyAbsolute;
                    selectFullyAbsolute = false;

                    DateInfo dateInfo_;
                    dateInfo_ = this.activity.dateInfo;
                    // dateInfo is a late-initialized property, so null means it was never
                    // assigned; the intrinsic throws UninitializedPropertyAccessException, and the
                    // throw null after it is never reached.
                    if (dateInfo_ == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateInfo");
                        throw null;
                    }

                    // The picker starts on page 1 if either the days or the weeks is non-empty.
                    // Otherwise it starts on page 0.
                    if (!dateInfo_.days.isEmpty()) {
                        selectFullyAbsolute = true;
                    } else {
                        DateInfo dateInfo;
                        dateInfo = activity_.dateInfo;
                        if (dateInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dateInfo");
                            throw null;
                        }
                        // Weeks are consulted only when days is empty; when both are empty,
                        // selectFullyAbsolute stays false.
                        if (!dateInfo.weeks.isEmpty()) {
                            selectFullyAbsolute = true;
                        }
                    }

                    ActivityResultLauncher launcher_;
                    launcher_ = this.activity.resultLauncher;

                    Intent intent_;
                    // The explicit intent targets DateAbsoluteSelection and uses this activity as
                    // its context.
                    intent_ = new Intent(activity_, DateAbsoluteSelection.class);

                    DateInfo dateInfo;
                    dateInfo = this.activity.dateInfo;
                    if (dateInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dateInfo");
                        throw null;
                    }

                    LocalDateTime selectedDateTime;
                    // The current absolute selection is read through getValue and cast to
                    // LocalDateTime; the null check below covers the case where nothing was
                    // chosen.
                    selectedDateTime = (LocalDateTime) dateInfo.absolute.getValue();

                    // Without a selection, start at the current time aligned to minutes
                    if (selectedDateTime == null) {
                        selectedDateTime = LocalDateTime.now();
                        selectedDateTime = selectedDateTime.withSecond(0).withNano(0);
                    }

                    LocalDateTime withSeconds = selectedDateTime;
                    // toString yields ISO-8601 text that omits seconds when seconds and nanos are
                    // zero, so a time of 14 hours 5 minutes appears as 14:05.
                    String stringValue = withSeconds.toString();
                    intent_.putExtra(
                            "INTENT_PRE_DATE_SELECTION",
                            stringValue);

                    int initialPage;
                    // With days empty and weeks non-empty this gives page 1; with both empty it
                    // gives page 0.
                    if (selectFullyAbsolute) {
                        initialPage = 1;
                    } else {
                        initialPage = 0;
                    }

                    intent_.putExtra(
                            "INTENT_INITIAL_PAGE",
                            initialPage);
                    // The result of the launched screen goes to the callback the launcher was
                    // registered with, not back to this method.
                    launcher_.launch(intent_);

                    Unit u;
                    u = Unit.INSTANCE;
                    return u;
                }
            default:
                int preference;
                preference = DateSelectionActivity.NO_FLAGS;

                // Every kind other than 0 finishes the activity, passing false to
                // finishWithResult.
                this.activity.finishWithResult(false);

                Unit u = Unit.INSTANCE;
                return u;
        }
    }

}
