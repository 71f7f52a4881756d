/*
 * Empty class whose only constructor takes a Kotlin constructor marker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChipDefaults {
   public ChipDefaults(DefaultConstructorMarker marker) {
   }
}
