/*
 * Keyframe selector that picks between trackers by comparing an elapsed time in nanoseconds with a
 * delay in milliseconds.
 */
package app.core;

public final class TimedSelector implements KeyframeSelector {
    public final int delayMillis;

    public TimedSelector(int i, int i2, DefaultArgsMarker defaultArgsMarker) {
        // Bit 1 of i2 replaces i with 0, so the no-argument constructor gets a delay of 0.
        this((i2 & 1) != 0 ? 0 : i);
    }

    @Override
    public final int getDelayMillis() {
        return this.delayMillis;
    }

    @Override
    public final int getPhase() {
        return 0;
    }

    @Override
    public final Tracker selectDefault(
            long j, Tracker tracker, Tracker tracker2, Tracker tracker3) {
        return tracker3;
    }

    @Override
    public final Tracker selectByTime(
            long j, Tracker tracker, Tracker tracker2, Tracker tracker3) {
        // The delay is scaled by 1,000,000; e.g. 300 ms becomes 300,000,000, so a j of 250,000,000
        // picks tracker and anything at or above that picks tracker2.
        return j < ((long) this.delayMillis) * 1000000 ? tracker : tracker2;
    }

    public TimedSelector(int i) {
        this.delayMillis = i;
    }

    public TimedSelector() {
        this(0, 1, null);
    }
}
