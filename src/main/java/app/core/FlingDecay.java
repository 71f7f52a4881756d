/*
 * Decay curve for fling animations, built on a spline friction model from FlingCalculator. The
 * calculator uses the default scroll friction and the given density. Callers pass times in
 * nanoseconds; each method converts them to whole milliseconds, and velocities come out per
 * second. Every method recomputes its fling info from the given velocity, so the class keeps no
 * state from one call to the next.
 */
package app.core;

public final class FlingDecay implements FloatDecaySpec {
    public final FlingCalculator decay;

    public FlingDecay(DensityScale density) {
        this.decay = new FlingCalculator(FlingDefaults.SCROLL_FRICTION, density);
    }

    @Override
    public final long getDurationNanos(float f) {
        // exp(deceleration / (rate - 1)) * 1000 gives the duration in milliseconds. It is cut to a
        // whole number before being multiplied by 1,000,000 to give nanoseconds.
        return (long) (Math.exp(this.decay.splineDeceleration(f) / (FlingMath.DECELERATION_RATE - 1.0)) * 1000.0) * 1000000L;
    }

    @Override
    public final float getStartVelocity() {
        // Always reports a start velocity of 0.
        return 0.0f;
    }

    @Override
    public final float getValueFromVelocity(float f, float f2) {
        FlingCalculator calculator = this.decay;
        double deceleration = calculator.splineDeceleration(f2);
        double rate = FlingMath.DECELERATION_RATE;
        double scale = calculator.friction * calculator.physicalCoefficient;
        // Total distance is exp(rate / (rate - 1) * deceleration) scaled by friction times the
        // physical coefficient. It is always positive.
        float distance = (float) (Math.exp(rate / (rate - 1.0) * deceleration) * scale);
        // The sign of the velocity sets the direction, and the start position f is added: velocity
        // -500 with f = 10 gives 10 - distance.
        return Math.signum(f2) * distance + f;
    }

    @Override
    public final float getVelocityFromTime(long j, float f) {
        // Nanoseconds to whole milliseconds, so anything under 1 ms is dropped.
        long j2 = j / 1000000L;
        FlingCalculator.FlingInfo info = this.decay.flingInfo(f);
        long duration = info.duration;
        // The elapsed fraction picks the spline sample. A zero duration is treated as fully
        // elapsed (fraction 1).
        float velocityCoefficient = SplineTable.interpolate(duration > 0L ? (float) j2 / duration : 1.0f).velocityCoefficient;
        // Coefficient times distance divided by the duration in ms gives units per millisecond;
        // times 1000 gives units per second, signed like the initial velocity.
        return Math.signum(info.initialVelocity) * velocityCoefficient * info.distance / duration * 1000.0f;
    }

    @Override
    public final float getVelocityFromDelta(float f, float f2, long j) {
        long j2 = j / 1000000L;
        FlingCalculator.FlingInfo info = this.decay.flingInfo(f2);
        long duration = info.duration;
        float fraction = duration > 0L ? (float) j2 / duration : 1.0f;
        float distance = info.distance;
        // Position is the start value f plus the signed total distance scaled by the spline's
        // distance coefficient for the elapsed fraction.
        return Math.signum(info.initialVelocity) * distance * SplineTable.interpolate(fraction).distanceCoefficient + f;
    }
}
