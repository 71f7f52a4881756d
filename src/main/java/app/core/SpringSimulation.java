/*
 * Samples a damped spring's position and velocity after a time step, relative to a target
 * position. The first call checks that a target is set and precomputes the roots or the damped
 * frequency for the damping ratio. Later calls reuse those values, so the damping ratio and the
 * frequency must be set before the first sample. Each call returns the same output object, which
 * the next call overwrites.
 */
package app.core;

public final class SpringSimulation {
    /**
     * MAX_VALUE means the target is not set, and sample refuses to start until it is replaced.
     */
    public double finalPosition = Double.MAX_VALUE;
    public double dampingRatio = 0.5;
    public boolean started = false;
    public double negativeRoot;
    public double positiveRoot;
    public double initialVelocity;
    public double initialOffset;
    public double dampedFrequency;
    /**
     * The default stiffness of 1500 gives a natural frequency of about 38.7 rad/s.
     */
    public double naturalFrequency = Math.sqrt(1500.0);
    public final SpringState output = new SpringState();

    public SpringSimulation() {
    }

    public SpringSimulation(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public final SpringState sample(double position, double velocity, long dt) {
        if (!started) {
            if (finalPosition == Double.MAX_VALUE) {
                CoroutineErrors.raise("Error: Final position of the spring must be set before the animation starts");
                return null;
            }
            // A ratio above 1 gets two real roots, -ζω ± ω√(ζ²-1). For example, ζ = 2 and ω = 10
            // give -20 ± 17.32, that is, roots of -2.68 and -37.32. Ratios from 0 up to 1 get the
            // damped frequency ω√(1-ζ²), and a ratio of exactly 1 needs nothing precomputed.
            if (dampingRatio > 1) {
                double k = -dampingRatio * naturalFrequency;
                double r = naturalFrequency * Math.sqrt(dampingRatio * dampingRatio - 1);
                negativeRoot = k + r;
                positiveRoot = k - r;
            } else if (dampingRatio >= 0 && dampingRatio < 1) {
                dampedFrequency = naturalFrequency * Math.sqrt(1 - dampingRatio * dampingRatio);
            }
            started = true;
        }
        // dt is in milliseconds; the solution works in seconds on the offset from the target.
        double deltaT = dt / 1000.0;
        double d = position - finalPosition;
        double currentPosition;
        double currentVelocity;
        if (dampingRatio > 1) {

            // The two coefficients fit the two-exponential solution to the current offset and
            // velocity, so at t = 0 their sum is the offset.
            double coeffX = d - (((negativeRoot * d - velocity) / (negativeRoot - positiveRoot)));
            double coeffY = (negativeRoot * d - velocity) / (negativeRoot - positiveRoot);

            currentPosition = coeffX * Math.pow(Math.E, negativeRoot * deltaT) + coeffY * Math.pow(Math.E, positiveRoot * deltaT);
            currentVelocity = coeffX * negativeRoot * Math.pow(Math.E, negativeRoot * deltaT) + coeffY * positiveRoot
                    * Math.pow(Math.E, positiveRoot * deltaT);
        } else if (dampingRatio == 1) {

            // Critical damping uses (c1 + c2·t)·e^(-ωt), with c1 the offset and c2 = v + ω·offset,
            // so the velocity at t = 0 equals v.
            double coeffX = d;
            double coeffY = velocity + naturalFrequency * d;
            currentPosition = (coeffX + coeffY * deltaT) * Math.pow(Math.E, -naturalFrequency * deltaT);
            currentVelocity = -naturalFrequency * (coeffX + coeffY * deltaT) * Math.pow(Math.E, -naturalFrequency * deltaT)
                    + coeffY * Math.pow(Math.E, -naturalFrequency * deltaT);
        } else {

            // The underdamped case uses e^(-ζωt)·(d·cos ω_d·t + c·sin ω_d·t), with c = (v +
            // ζωd)/ω_d so that the starting velocity matches v.
            double coeffX = (1 / dampedFrequency) * (d * (naturalFrequency * dampingRatio) + velocity);
            currentPosition = (d * Math.cos(dampedFrequency * deltaT) + coeffX * Math.sin(dampedFrequency * deltaT))
                    * Math.pow(Math.E, -dampingRatio * naturalFrequency * deltaT);
            currentVelocity = (-dampingRatio * naturalFrequency * Math.pow(Math.E, -dampingRatio * naturalFrequency * deltaT))
                    * (d * Math.cos(dampedFrequency * deltaT) + coeffX * Math.sin(dampedFrequency * deltaT))
                    + ((Math.pow(Math.E, -dampingRatio * naturalFrequency * deltaT))
                            * (-d * dampedFrequency * Math.sin(dampedFrequency * deltaT) + coeffX * dampedFrequency * Math
                                    .cos(dampedFrequency * deltaT)));
        }

        // Adding the target back turns the offset into an absolute position.
        float finalPos = (float) (currentPosition + finalPosition);
        SpringState output = this.output;
        output.position = finalPos;
        output.velocity = (float) currentVelocity;
        return output;
    }
}
