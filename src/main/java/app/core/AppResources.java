package app.core;

import de.ixvirex.rpdb.R;

/**
 * Resource ids the notifications use.
 */
public final class AppResources {
    public static final int ic_app = R.drawable.ic_app;

    private AppResources() {
    }
}
