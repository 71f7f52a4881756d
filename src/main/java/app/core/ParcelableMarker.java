/*
 * A marker interface that adds no members of its own to ConstraintCallback.
 */
package app.core;

public interface ParcelableMarker extends ConstraintCallback {
}
