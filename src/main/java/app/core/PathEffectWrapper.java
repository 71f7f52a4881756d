/*
 * Wraps an android.graphics.PathEffect so it can be used where the Compose PathEffect interface is
 * expected.
 */
package app.core;

import android.graphics.PathEffect;

public final class PathEffectWrapper implements androidx.compose.ui.graphics.PathEffect {
    public final PathEffect pathEffect;

    public PathEffectWrapper(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }
}
