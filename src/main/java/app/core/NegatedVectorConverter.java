/*
 * Wraps another spec and mirrors time: a query at t asks the delegate about durationNanos - t with
 * initial and target swapped. delegate and durationNanos must be set before use, and the duration
 * returned ignores the values passed in.
 */
package app.core;

/**
 * Runs the delegate spec backwards over the same duration, with negated velocities.
 */
public final class NegatedVectorConverter implements VectorizedSpec {

    public VectorizedSpec delegate;
    public long durationNanos;

    @Override
    public final long getDurationNanos(Tracker initialValue, Tracker targetValue, Tracker initialVelocity) {
        return this.durationNanos;
    }

    @Override
    public final Tracker getVelocityFromNanos(long t, Tracker initialValue, Tracker targetValue, Tracker initialVelocity) {

        // E.g. with durationNanos 1000 and t 200 the delegate is sampled at 800 going from target
        // to initial, and each velocity component is negated because time runs the other way.
        Tracker state = this.delegate.getVelocityFromNanos(this.durationNanos - t, targetValue, initialValue, initialVelocity);

        if (state instanceof Vector1) {
            float f = -1.0f;
            return new Vector1(((Vector1) state).v1 * f);
        }
        if (state instanceof Vector2) {
            Vector2 vector = (Vector2) state;
            return new Vector2(vector.v1 * -1.0f, vector.v2 * -1.0f);
        }
        if (state instanceof Vector3) {
            Vector3 vector = (Vector3) state;
            return new Vector3(vector.v1 * -1.0f, vector.v2 * -1.0f, vector.v3 * -1.0f);
        }
        else if (state instanceof Vector4) {
            Vector4 vector = (Vector4) state;
            return new Vector4(vector.v1 * -1.0f, vector.v2 * -1.0f, vector.v3 * -1.0f, vector.v4 * -1.0f);
        }
        // Any vector type other than the four sizes is reported through throwMissing.
        ExceptionThrower.throwMissing();
        return null;
    }

    @Override
    public final Tracker getValueFromNanos(long time, Tracker initialValue, Tracker targetValue, Tracker initialVelocity) {

        VectorizedSpec spec = this.delegate;
        long durationNanos = this.durationNanos;
        // The value needs no sign change: swapped endpoints plus mirrored time already trace the
        // path in reverse.
        return spec.getValueFromNanos(durationNanos - time, targetValue, initialValue, initialVelocity);
    }
}
