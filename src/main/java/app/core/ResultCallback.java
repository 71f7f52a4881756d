package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.splashscreen.SplashScreen;

import de.ixvirex.rpdb.android.activities.main.MainActivity;

/**
 * MainActivity's callbacks: the answer to a permission request (a granted permission goes on with
 * the next checks), and the splash screen's keep condition (kept while the first sync runs and
 * no entry is there to show).
 */
public final class ResultCallback implements ActivityResultCallback<Boolean>, SplashScreen.KeepOnScreenCondition {
    public MainActivity target;

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            target.checkAndRequestPermissions();
        }
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return target.isInBackground && target.entryList.isEmpty();
    }
}
