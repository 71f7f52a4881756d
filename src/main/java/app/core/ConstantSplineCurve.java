/*
 * Spline that holds the same values at every time. Positions ignore t and return the stored
 * values, every slope is zero, and the only time point is the single stored value.
 */
package app.core;

public final class ConstantSplineCurve extends SplineCurve {
    public double value;
    public double[] values;

    @Override
    public final double getPosition(double t) {
        return this.values[0];
    }

    @Override
    public final void getPositions(double t, double[] v) {
        double[] pc = this.values;
        // The caller's array must be at least as long as values, or arraycopy throws.
        System.arraycopy(pc, 0, v, 0, pc.length);
    }

    @Override
    public final void getPositionsFloat(double t, float[] v) {
        for (int i=0; i< this.values.length; i++) {
            v[i] = (float) this.values[i];
        }
    }

    @Override
    public final void getSlopes(double t, double[] v) {
        for (int i=0; i< this.values.length; i++) {
            v[i] = 0.0;
        }
    }

    @Override
    public final double[] getTimePoints() {
        return new double[]{this.value};
    }
}
