/*
 * Empty holder whose constructor accepts and ignores a Kotlin DefaultConstructorMarker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultArgsHolder {
   public DefaultArgsHolder(DefaultConstructorMarker marker) {
   }
}
