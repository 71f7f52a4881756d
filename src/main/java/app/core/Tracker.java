/*
 * Abstract indexed container of float values with get and set by index, size, reset and copy. The
 * constructor ignores its marker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Tracker {
    public abstract Tracker copy();

    public abstract float getValue(int i);

    public abstract void reset();

    public abstract void setValue(int i, float f);

    public abstract int size();

    public Tracker(DefaultConstructorMarker marker) {
    }
}
