/*
 * Final class with only a constructor that takes an unused default-argument marker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContextHolder2 {
    public ContextHolder2(DefaultConstructorMarker defaultArgsMarker) {
    }
}
