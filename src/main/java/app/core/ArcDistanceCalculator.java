/*
 * Measures how far the angle of a sampled path point around center lies from toAngle, after the
 * point's angle is offset by fromAngle and wrapped into one full turn.
 */
package app.core;

public final class ArcDistanceCalculator {

    public PathSampler path;
    public Point center;
    public float fromAngle;
    public float toAngle;


    public final float distanceTo(float progress) {
        PathSampler path = this.path;
        Point center = this.center;
        float fromAngle = this.fromAngle;
        float toAngle = this.toAngle;
        // Fails with a NullPointerException when center is unset, before the path is sampled.
        center.getClass();
        long sample = path.sample(progress);
        return Math.abs(Angles.normalize(Angles.angleOf(JobCanceller.unpackX(sample) - center.x, JobCanceller.unpackY(sample) - center.y) - fromAngle, Angles.TWO_PI) - toAngle);
    }
}
