/*
 * Single-method interface that interpolates an AnimatedValue between two Float values, given a
 * block and a ContinuationFrame.
 */
package app.core;

public interface ValueInterpolator {
    Object interpolate(AnimatedValue target, Float from, Float to, Function1 block, ContinuationFrame frame);
}
