/*
 * Drives a clear-text end icon that is shown while the attached EditText or the icon holds focus
 * and there is either text or a host replacement. setUp builds two animations: a show set that
 * plays a scale from 0.8 to 1 together with a fade from 0 to 1, and a fade-out animator. setUp
 * must run before animateIcon, refresh or onVisibilityChanged, because they use those animations.
 * refresh animates only when the host has no replacement, and onVisibilityChanged only when it has
 * one, so at most one of them animates for a given host state.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import java.lang.invoke.VarHandle;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

  /**
   * Duration in milliseconds shared by the fade-in and fade-out animators; setUp reads it once, so
   * a later change does not affect animators it has already built.
   */
  public int fadeDuration;

  public int scaleDuration;

  public TimeInterpolator fadeInterpolator;

  public TimeInterpolator scaleInterpolator;

  /**
   * Null until onEditTextAttached runs; while it is null, shouldBeVisible returns false and
   * postToEditText does nothing.
   */
  public EditText editText;

  public ClearTextClickListener clickListener;

  public ClearTextFocusListener focusListener;

  /**
   * Show animation built in setUp; it is cancelled whenever a hide starts.
   */
  public AnimatorSet animatorSet;

  /**
   * Hide animation that fades from 1 to 0; it is cancelled whenever a show starts.
   */
  public ValueAnimator hideAnimator;

  public ClearTextEndIconDelegate(EndIconHost host) {
    super(host);
  }

  @Override
  public final void refresh() {
    if (host.replacement != null) {
      return;
    }
    animateIcon(shouldBeVisible());
  }

  @Override
  public final int getContentDescriptionRes() {
    return Strings.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconRes() {
    return Drawables.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getOnFocusChangeListener() {
    // Returns the same listener as getOnEditTextFocusChangeListener, so both focus hooks share one
    // handler.
    return focusListener;
  }

  @Override
  public final View.OnClickListener getOnIconClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
    return focusListener;
  }

  @Override
  public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    // Sets the initial visibility directly, with no animation.
    layout.setEndIconVisible(shouldBeVisible());
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {
    if (host.replacement == null) {
      return;
    }
    animateIcon(visible);
  }

  @Override
  public final void setUp() {
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
    scaleAnimator.setInterpolator(scaleInterpolator);
    scaleAnimator.setDuration(scaleDuration);
    IconAnimationListener scaleListener = new IconAnimationListener(1);
    scaleListener.delegate = this;
    // Orders the store of the delegate before the listener is handed to the animator.
    VarHandle.storeStoreFence();
    scaleAnimator.addUpdateListener(scaleListener);
    ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
    TimeInterpolator timeInterpolator = fadeInterpolator;
    fadeInAnimator.setInterpolator(timeInterpolator);
    int duration = fadeDuration;
    fadeInAnimator.setDuration(duration);
    IconAnimationListener fadeInListener = new IconAnimationListener(0);
    fadeInListener.delegate = this;
    VarHandle.storeStoreFence();
    fadeInAnimator.addUpdateListener(fadeInListener);
    AnimatorSet showSet = new AnimatorSet();
    animatorSet = showSet;
    showSet.playTogether(scaleAnimator, fadeInAnimator);
    // Listener variant 0 watches the show set; variant 1 below watches the hide animator.
    animatorSet.addListener(new IconVisibilityListener(this, 0));
    ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
    // Reuses the fade-in interpolator and duration, so hiding mirrors showing in timing.
    fadeOutAnimator.setInterpolator(timeInterpolator);
    fadeOutAnimator.setDuration(duration);
    IconAnimationListener fadeOutListener = new IconAnimationListener(0);
    fadeOutListener.delegate = this;
    VarHandle.storeStoreFence();
    fadeOutAnimator.addUpdateListener(fadeOutListener);
    hideAnimator = fadeOutAnimator;
    fadeOutAnimator.addListener(new IconVisibilityListener(this, 1));
  }

  @Override
  public final void postToEditText() {
    // Posts only when an EditText is attached; otherwise the call is dropped.
    if (editText != null) {
      PostedTask task = new PostedTask(9);
      task.target = this;
      VarHandle.storeStoreFence();
      editText.post(task);
    }
  }

  public final void animateIcon(boolean show) {
    // When the icon is already in the requested state, jump to the end of the animation.
    boolean immediate = host.isIconVisible() == show;
    // A show request made while the show set is already running is ignored, so repeated calls do
    // not restart it; the opposite animation is cancelled first so the two never run together.
    if (show && !animatorSet.isRunning()) {
      hideAnimator.cancel();
      animatorSet.start();
      if (immediate) {
        animatorSet.end();
      }
    } else if (!show) {
      animatorSet.cancel();
      hideAnimator.start();
      if (immediate) {
        hideAnimator.end();
      }
    }
  }

  public final boolean shouldBeVisible() {
    EditText textInputEditText = editText;
    if (textInputEditText == null) {
      return false;
    }
    // Example: the field is focused, the text is empty and there is no replacement, which gives
    // false; typing one character makes it true.
    boolean focused = textInputEditText.hasFocus() || iconView.hasFocus();
    boolean hasText = editText.getText().length() > 0;
    boolean hasReplacement = host.replacement != null;
    return focused && (hasText || hasReplacement);
  }
}
