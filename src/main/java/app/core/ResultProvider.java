/*
 * Abstract source that reports whether it isReady and builds a value through createResult.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultProvider {
    public ResultProvider(DefaultConstructorMarker default_arguments_marker) {
    }

    public abstract Object createResult();

    public abstract boolean isReady();
}
