package app.core;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks the exact-alarm permission and, for a screen, asks the user to change a system setting
 * in a dialog; dialogShown tells whether it did.
 */
public final class ExactAlarmHelper {
    public final Context context;
    /** Dialogs are shown only for a screen. */
    public final boolean showDialogs;
    public boolean dialogShown;

    public ExactAlarmHelper(Context context, boolean showDialogs) {
        this.context = context;
        this.showDialogs = showDialogs;
    }

    /** Exact alarms need the permission from Android 12 on. */
    public final boolean canScheduleExactAlarms() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
    }

    public final boolean canScheduleExact() {
        return canScheduleExactAlarms();
    }

    /**
     * Explains (texts by translation key) why a setting is needed and opens the system settings
     * screen of the given action on confirmation.
     */
    public final void showSettingsDialog(String titleKey, String messageKey, String action) {
        if (!showDialogs) {
            return;
        }
        dialogShown = true;
        new AlertDialog.Builder(context)
                .setTitle(LocalizedStrings.get(titleKey, false))
                .setMessage(LocalizedStrings.get(messageKey, false))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(action);
                    if (Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(action)) {
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
