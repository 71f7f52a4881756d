/*
 * Handles looper messages: for message code 1 it checks whether the API is available at the fixed
 * version and posts an error notification for some result codes. The handler uses the calling
 * thread's looper when there is one, otherwise the main looper. It stores the application context
 * rather than the context passed in.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ApiErrorHandler extends BaseHandler {
    public final ApiAvailability apiAvailability;
    public final Context appContext;

    public ApiErrorHandler(ApiAvailability apiAvailability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = apiAvailability;
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        // Any other what-code is logged and ignored.
        if (i != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
            return;
        }
        int i2 = ApiConstants.VERSION;
        ApiAvailability apiAvailability = this.apiAvailability;
        Context context = this.appContext;
        int checkAvailability = apiAvailability.checkAvailability(context, i2);
        int i3 = ErrorCodes.BASE;
        // Only results 1, 2, 3 and 9 produce a notification. Every other result does nothing.
        if (checkAvailability == 1 || checkAvailability == 2 || checkAvailability == 3 || checkAvailability == 9) {
            Intent errorResolutionIntent = apiAvailability.getErrorResolutionIntent(context, checkAvailability, "n");
            // If no resolution intent exists, the notification is still shown, with a null pending
            // intent.
            apiAvailability.showErrorNotification(context, checkAvailability, errorResolutionIntent == null ? null : PendingIntent.getActivity(context, 0, errorResolutionIntent, 201326592));
        }
    }
}
