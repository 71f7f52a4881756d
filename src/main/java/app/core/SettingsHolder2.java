/*
 * Holds no state; its single constructor takes a DefaultConstructorMarker and does nothing with
 * it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsHolder2 {
    public SettingsHolder2(DefaultConstructorMarker defaultArgsRef) {
    }
}
