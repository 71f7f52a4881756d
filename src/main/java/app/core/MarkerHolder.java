/*
 * Class whose only constructor takes a DefaultConstructorMarker and ignores it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MarkerHolder {
    public MarkerHolder(DefaultConstructorMarker langPackUtils) {
    }
}
