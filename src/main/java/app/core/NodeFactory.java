/*
 * Base factory that keeps a list of items and leaves subclasses to create a value state from a
 * spec, a string, an index and a composer.
 */
package app.core;

import java.util.ArrayList;

public abstract class NodeFactory {
    public final ArrayList items = new ArrayList();

    public abstract MutableValueState create(NodeSpec nodeSpec, String str, int i, ComposableOwner composableOwner, int i2);

    public NodeFactory(DefaultArgsMarker defaultArgsMarker) {
    }
}
