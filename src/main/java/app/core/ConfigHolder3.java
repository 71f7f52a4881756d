/*
 * Final class whose only constructor takes a marker and does nothing with it.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigHolder3 {

    public ConfigHolder3(final DefaultConstructorMarker marker) {
    }
}
