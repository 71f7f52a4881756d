/*
 * Holds no state, and its constructor ignores the marker it is given.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Marker5 {
    public Marker5(DefaultConstructorMarker marker) {
    }
}
