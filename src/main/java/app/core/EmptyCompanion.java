/*
 * Stateless companion holder. Its constructor only takes a default-arguments marker and ignores
 * it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyCompanion {
    public EmptyCompanion(DefaultConstructorMarker defaultArgsMarker) {
    }
}
