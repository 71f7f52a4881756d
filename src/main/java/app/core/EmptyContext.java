/*
 * Shared EMPTY instance built with a null marker, otherwise inheriting everything from
 * BaseLinkDefaults.
 */
package app.core;

import app.core.lk0;

public final class EmptyContext extends BaseLinkDefaults {
    public static final EmptyContext EMPTY = new EmptyContext((lk0) null);

    public EmptyContext(lk0 marker) {
        super(marker);
    }
}
