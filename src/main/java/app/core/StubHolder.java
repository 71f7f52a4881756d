/*
 * Empty class whose only constructor takes a DefaultConstructorMarker and ignores it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StubHolder {
    public StubHolder(DefaultConstructorMarker defaultArgsMarker) {
    }
}
