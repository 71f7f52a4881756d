/*
 * Single shared instance that maps a focus direction and a right-to-left flag to a sound effect
 * constant from SoundEffectConstants.
 */
package app.core;

import android.view.SoundEffectConstants;

public final class SoundEffects {
    public static final SoundEffects INSTANCE = new SoundEffects();

    public final int getSoundEffectForFocus(int direction, boolean isBidiRtl) {
        return SoundEffectConstants.getConstantForFocusDirection(direction, isBidiRtl);
    }
}
