/*
 * Subclass of i35 that offers EMPTY, one shared instance built with a null marker.
 */
package app.core;

import app.core.i35;
import app.core.lk0;

public final class EmptyContinuation extends i35
{

    public static final EmptyContinuation EMPTY = new EmptyContinuation(null);

    public EmptyContinuation(lk0 marker)
    {
        super(marker);
    }
}
