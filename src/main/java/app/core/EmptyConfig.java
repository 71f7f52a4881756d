/*
 * Empty class whose only constructor ignores its DefaultConstructorMarker argument.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyConfig {
   public EmptyConfig(DefaultConstructorMarker marker) {
   }
}
