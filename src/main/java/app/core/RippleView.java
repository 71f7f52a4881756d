package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.lang.invoke.VarHandle;

public final class RippleView extends View {
  public static final int[] EMPTY_STATE;
  public static final int[] STATE_PRESSED_ENABLED;
  public TaskRunnable exitRunnable;
  public Continuation2 onInvalidate;

  public RippleDrawable rippleDrawable;

  public Long lastEnterTime;

  public Boolean pendingEnabled;

  /**
   * Creates an initially inactive ripple view.
   * <p>
   * Before the ripple will become visible on screen, a host must call
   * {@link #startRipple(PackedOffset, boolean, long, int, long, float, Continuation2)}.
   */
  public RippleView(Context context) {
    super(context);
  }

  /**
   * Runs the delayed exit: clears the pressed state of the ripple.
   */
  public static void resetRipple(RippleView view) {
    clearRippleState(view);
  }

  static {
    new Companion(null);
    STATE_PRESSED_ENABLED = new int[] {
        android.R.attr.state_pressed,
        android.R.attr.state_enabled
    };
    EMPTY_STATE = new int[0];
  }

  private static final void clearRippleState(RippleView view) {
    Drawable drawable = view.rippleDrawable;
    if (drawable != null) {
      drawable.setState(EMPTY_STATE);
    }
    view.exitRunnable = null;
  }

  private final void setRippleState(boolean pressed) {
    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    TaskRunnable exit = this.exitRunnable;
    if (exit != null) {
      removeCallbacks(exit);
      exit.run();
    }
    Long enterTime = this.lastEnterTime;
    long elapsed = currentAnimationTimeMillis -
        (enterTime != null ? enterTime.longValue() : 0L);
    if (pressed || elapsed >= 5L) {
      int[] states = pressed ? STATE_PRESSED_ENABLED : EMPTY_STATE;
      Drawable drawable = this.rippleDrawable;
      if (drawable != null) {
        drawable.setState(states);
      }
    } else {
      // Released right after the press: keep the pressed state briefly so the ripple shows.
      TaskRunnable task = new TaskRunnable(20);
      task.target = this;
      VarHandle.storeStoreFence();
      this.exitRunnable = task;
      postDelayed(task, 50L);
    }
    this.lastEnterTime = currentAnimationTimeMillis;
  }

  /**
   * Creates the ripple drawable if needed, applies the given parameters and starts the effect.
   * <p>
   * If the effect is not bounded, it will start from the center instead of the given origin.
   */
  public final void startRipple(PackedOffset origin, boolean bounded, long size, int radius, long color, float alpha,
      Continuation2 onInvalidate) {
    if (this.rippleDrawable == null ||
        !Boolean.valueOf(bounded).equals(pendingEnabled)) {
      RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(-16777216), null,
          bounded ? new ColorDrawable(-1) : null);
      ripple.bounded = bounded;
      VarHandle.storeStoreFence();
      setBackground(ripple);
      this.rippleDrawable = ripple;
      pendingEnabled = bounded;
    }
    Drawable drawable = this.rippleDrawable;
    drawable.getClass();
    this.onInvalidate = onInvalidate;
    updateRipple(size, radius, color, alpha);
    if (bounded) {
      long packed = origin.packed;
      BitsHolder bits = BitsConstants.unusedBits;
      drawable.setHotspot(Float.intBitsToFloat((int) (packed >> 32)),
          Float.intBitsToFloat((int) ((int) (origin.packed)
              & 0xFFFFFFFFL)));
    } else {
      drawable.setHotspot(drawable.getBounds().centerX(),
          drawable.getBounds().centerY());
    }
    setRippleState(true);
  }

  /**
   * Instantly hides the ripple.
   */
  public final void cancelRipple() {
    onInvalidate = null;
    TaskRunnable exit = this.exitRunnable;
    if (exit != null) {
      removeCallbacks(exit);
      TaskRunnable exitCopy = this.exitRunnable;
      exitCopy.getClass();
      exitCopy.run();
    } else {
      Drawable drawable = this.rippleDrawable;
      if (drawable != null) {
        drawable.setState(EMPTY_STATE);
      }
    }
    Drawable drawable = this.rippleDrawable;
    if (drawable == null) {
      return;
    }
    drawable.setVisible(false, false);
    unscheduleDrawable(drawable);
  }

  public final void exitRipple() {
    setRippleState(false);
  }

  /**
   * Draws the ripple, or cancels it when the view is no longer attached to a window.
   */
  @Override
  public final void draw(Canvas canvas) {
    if (!isAttachedToWindow()) {
      cancelRipple();
      return;
    }
    super.draw(canvas);
  }

  /**
   * Applies the radius, color and size to the ripple drawable and the view bounds.
   */
  public final void updateRipple(long size, int radius, long color, float alpha) {
    RippleDrawable ripple = this.rippleDrawable;
    if (ripple == null) {
      return;
    }
    if (ripple.getRadius() != radius) {
      ripple.setRadius(radius);
    }
    long adjustedColor = Color2.copy(color, alpha > 1.0F ? 1.0F : alpha);
    Color2 current = ripple.rippleColor;
    if (current == null ? true : !Color2.isSameColor(current.value, adjustedColor)) {
      ripple.rippleColor = Color2.box(adjustedColor);
      ripple.setColor(ColorStateList.valueOf(MiscUtilsKt.getColorComponentBits(adjustedColor)));
    }
    PathEffect2 effect = PathEffectDefaults.DEFAULT;
    int width = StateRestorer.roundToPixel(Float.intBitsToFloat((int) (size >> 32)));
    int height = StateRestorer.roundToPixel(Float.intBitsToFloat((int) ((int) (size)
        & 0xFFFFFFFFL)));
    Rect rect = new Rect(0, 0, width, height);
    setLeft(rect.left);
    setTop(rect.top);
    setRight(rect.right);
    setBottom(rect.bottom);
    ripple.setBounds(rect);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(0, 0);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
  }

  @Override
  public final void invalidateDrawable(Drawable drawable) {
    Continuation2 callback = this.onInvalidate;
    if (callback != null) {
      callback.invoke();
    }
  }

  @Override
  public final void refreshDrawableState() {
  }

  public static final class Companion {
    public Companion(DefaultArgsMarker marker) {
    }
  }
}
