/*
 * Mutable record of a scroll capture node with its depth, its viewport bounds in the window and
 * its coordinates; toString prints all four fields.
 */
package app.core;

import app.core.d64;
import app.core.ms2;
import app.core.st1;

public final class ScrollCaptureCandidate {
    public d64 node;

    public int depth;

    public st1 viewportBoundsInWindow;

    public ms2 coordinates;

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" + viewportBoundsInWindow + ", coordinates=" + coordinates + ')';
    }
}
