/*
 * Content observer that refreshes shared settings state when a watched setting changes. Kind 0
 * re-reads the global reduce_motion setting into the REDUCE_MOTION flag. Any other kind re-reads
 * the system settings through SystemSettingsState.read and publishes the result. The handler given
 * to the constructor decides which thread onChange runs on.
 */
package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

public final class SettingsObserver extends ContentObserver
{
    public final int kind;
    public final ContentResolver resolver;
    
    public SettingsObserver(final ContentResolver resolver, final Handler handler, final int kind) {
        super(handler);
        this.kind = kind;
        this.resolver = resolver;
    }
    
    @Override
    public final void onChange(final boolean b, final Uri uri) {
        final int kind = this.kind;
        final ContentResolver resolver = this.resolver;
        switch (kind) {
            case 0: {
                boolean enabled = false;
                final MutableFlag e = MotionSettings.REDUCE_MOTION;
                try {
                    // A missing setting reads as the default 0, so only a stored value of exactly
                    // 1 turns the flag on.
                    if (Settings.Global.getInt(resolver, "reduce_motion", 0) == 1) {
                        enabled = true;
                    }
                }
                catch (final SecurityException ex) {
                    Log.w("CompositionLocals", "Failed to fetch reduce motion setting, using value: " + false, (Throwable)ex);
                }
                e.setValue(enabled);
                return;
            }
            default: {
                SystemSettingsState.STATE.setValue(SystemSettingsState.read(resolver));
            }
        }
    }
}
