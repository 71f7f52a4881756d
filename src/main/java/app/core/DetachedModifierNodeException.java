/*
 * A CancellationException subtype whose only content is a fixed message about a detached
 * Modifier.Node.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class DetachedModifierNodeException extends CancellationException {
    public DetachedModifierNodeException() {
        super("The Modifier.Node was detached");
    }
}
