/*
 * Holds no state; its only constructor takes a Kotlin DefaultConstructorMarker and ignores it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StartupArgs {
    public StartupArgs(DefaultConstructorMarker defaultArgsMarker) {
    }
}
