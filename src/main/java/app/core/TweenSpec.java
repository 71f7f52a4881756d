/*
 * Duration-based animation spec that keeps its duration and delay. It hands value and velocity
 * queries to a VectorAnimation built over a FloatTween with the same duration, delay and easing.
 */
package app.core;

public final class TweenSpec implements DurationAnimationSpec {
    public final VectorAnimation animation;
    public final int delay;
    public final int duration;

    public TweenSpec(int duration, int delay, Easing easing, int defaultsMask, DefaultArgsMarker defaultArgsMarker) {
        // Each set bit of defaultsMask replaces one argument: 1 gives duration 300, 2 gives delay
        // 0, 4 gives Easings.DEFAULT. Mask 5 with duration 100 and delay 50 yields 300, 50 and the
        // default easing.
        this((defaultsMask & 1) != 0 ? 300 : duration, (defaultsMask & 2) != 0 ? 0 : delay, (defaultsMask & 4) != 0 ? Easings.DEFAULT : easing);
    }

    @Override
    public final int getDelay() {
        return this.delay;
    }

    @Override
    public final Tracker getValue(long playTime, Tracker initial, Tracker target, Tracker initialVelocity) {
        return this.animation.getValue(playTime, initial, target, initialVelocity);
    }

    @Override
    public final Tracker getVelocity(long playTime, Tracker initial, Tracker target, Tracker initialVelocity) {
        return this.animation.getVelocity(playTime, initial, target, initialVelocity);
    }

    @Override
    public final int getDuration() {
        return this.duration;
    }

    public TweenSpec() {
        // Mask 7 applies all three defaults.
        this(0, 0, null, 7, null);
    }

    public TweenSpec(int duration, int delay, Easing easing) {
        this.duration = duration;
        this.delay = delay;
        this.animation = new VectorAnimation(new FloatTween(duration, delay, easing));
    }
}
