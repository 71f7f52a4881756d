/*
 * Describes Picture-in-Picture UI state; the companion builds it from the platform's
 * PictureInPictureUiState, reading the stashed and transitioning flags.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.PictureInPictureUiState;
import android.os.Build;

/**
 * The state of the Picture-in-Picture (PIP) mode.
 */
public final class PipState {
  
  public static final Companion Companion = new Companion(null);
  
  public PipState(final boolean stashed,final boolean isTransitioningToPip) {
  }
  public static final class Companion {
    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {}public static PipState fromUiState(final PictureInPictureUiState pictureInPictureUiState) {
        // isTransitioningToPip is only read on API level 35 and above; older levels always pass
        // false for it.
        if (Build.VERSION.SDK_INT >= 35) {
            return new PipState(pictureInPictureUiState.isStashed(), pictureInPictureUiState.isTransitioningToPip());
        }
        return new PipState(pictureInPictureUiState.isStashed(), false);
    }
     }
}
