/*
 * Orders keyframes by their offset values through MathUtils.compare. Both arguments must be
 * Keyframe instances.
 */
package app.core;

import java.util.Comparator;

public final class ResultComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return MathUtils.compare(((Keyframe) obj).offset, ((Keyframe) obj2).offset);
    }
}
