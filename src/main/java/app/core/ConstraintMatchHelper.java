/*
 * Places a child whose behaviour is MATCH_PARENT inside a container whose behaviour on the same
 * axis is not WRAP_CONTENT. The first and second entries of the behaviour arrays are handled
 * separately. For each one it creates solver variables for two anchors and pins them to the start
 * margin and to the container size minus the end margin. It then records the span and raises it to
 * a minimum when it is smaller. hasFlag tests whether every bit of a mask is set.
 */
package app.core;

public class ConstraintMatchHelper {
    public static final boolean[] flags = new boolean[3];

    public static void resolveMatchParent(ConstraintWidgetContainer system, LinearSystem linearSystem, ConstraintWidget child) {
        ConstraintAnchor right = child.O;
        ConstraintAnchor bottom = child.N;
        ConstraintAnchor left = child.L;
        ConstraintAnchor topAnchor = child.M;
        ConstraintAnchor baseline = child.K;
        // Both start at -1, so an axis that is skipped keeps -1 and a resolved axis sets 2.
        child.p = -1;
        child.q = -1;
        if (system.V[0] != DimensionBehaviour.WRAP_CONTENT && child.V[0] == DimensionBehaviour.MATCH_PARENT) {
            int margin = baseline.g;
            // The end position is the container size from s() minus the anchor's g. For example,
            // s() of 400 and g of 16 gives 384.
            int end = system.s() - topAnchor.g;
            baseline.i = linearSystem.k(baseline);
            topAnchor.i = linearSystem.k(topAnchor);
            linearSystem.d(baseline.i, margin);
            linearSystem.d(topAnchor.i, end);
            child.p = 2;
            child.b0 = margin;
            // The span is end minus start, so start 16 and end 384 give 368. It is then raised to
            // e0 when it falls below it.
            int width = end - margin;
            child.X = width;
            if (width < child.e0) {
                child.X = child.e0;
            }
        }
        if (system.V[1] != DimensionBehaviour.WRAP_CONTENT && child.V[1] == DimensionBehaviour.MATCH_PARENT) {
            int margin2 = left.g;
            int end2 = system.m() - bottom.g;
            left.i = linearSystem.k(left);
            bottom.i = linearSystem.k(bottom);
            linearSystem.d(left.i, margin2);
            linearSystem.d(bottom.i, end2);
            // A third anchor is pinned at d0 past the start only when d0 is positive or j0 equals
            // 8.
            if (child.d0 > 0 || child.j0 == 8) {
                right.i = linearSystem.k(right);
                linearSystem.d(right.i, child.d0 + margin2);
            }
            child.q = 2;
            child.c0 = margin2;
            int height = end2 - margin2;
            child.Y = height;
            if (height < child.f0) {
                child.Y = child.f0;
            }
        }
    }

    /**
     * True only if every bit set in i2 is also set in i, so i2 of 0 always gives true. For
     * example, i 6 with i2 4 is true, but i2 5 is false.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }
}
