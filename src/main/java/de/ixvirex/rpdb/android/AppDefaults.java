package de.ixvirex.rpdb.android;

import kotlin.jvm.functions.Function0;

/**
 * The controller factory RPdb hands to AppInitializer; AppInjectContext calls it on first use.
 */
public final class AppDefaults implements Function0<AppController> {
    @Override
    public AppController invoke() {
        try {
            return new AppController();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the controller", e);
        }
    }
}
