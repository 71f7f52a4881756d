/*
 * Final class whose only constructor takes a default-argument marker and does nothing.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContextHolder3
{
    public ContextHolder3(final DefaultConstructorMarker defaultArgsMarker) {
    }
}
