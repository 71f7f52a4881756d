/*
 * Final class with no state whose only constructor accepts and ignores a DefaultConstructorMarker.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultsHolder {

    public DefaultsHolder(DefaultConstructorMarker marker) {
    }
}
