package app.core;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Checks the permission for exact alarms and leads the user to the system settings.
 */
public final class ExactAlarmHelper {
    public final Context context;
    /** Whether dialogs may be shown (the context is an activity). */
    public final boolean interactive;
    public boolean dialogShown;

    public ExactAlarmHelper(Context context, boolean interactive) {
        this.context = context;
        this.interactive = interactive;
    }

    public final boolean canScheduleExactAlarms() {
        return Build.VERSION.SDK_INT < 31
                || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    public final boolean canScheduleExact() {
        return canScheduleExactAlarms();
    }

    /**
     * Explains a setting (translation keys) and opens the system settings screen of the action.
     */
    public final void showSettingsDialog(String titleKey, String messageKey, String action) {
        if (!interactive) {
            return;
        }
        dialogShown = true;
        new AlertDialog.Builder(context)
                .setTitle(LocalizedStrings.get(titleKey, true))
                .setMessage(LocalizedStrings.get(messageKey, false))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(new Intent(action)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
