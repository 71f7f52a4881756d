/*
 * Abstract base whose constructor accepts a callback and a marker but keeps neither.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractCallbackHolder {

    public AbstractCallbackHolder(final Function0 action, final DefaultConstructorMarker marker) {
    }
}
