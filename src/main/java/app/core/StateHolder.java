/*
 * Holds the Function3 given at construction in the final field factory.
 */
package app.core;

import kotlin.jvm.functions.Function3;

public final class StateHolder {
    public final Function3 factory;

    public StateHolder(Function3 function3) {
        this.factory = function3;
    }
}
