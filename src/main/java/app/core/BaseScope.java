/*
 * Abstract base class whose constructor takes a function and ignores it.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public abstract class BaseScope {
    public BaseScope(Function1 function) {
    }
}
