/*
 * Holds the process-wide AppController, which AppController's constructor assigns. The field is
 * volatile, so other threads see that write. getControllerOrNull returns null before the
 * assignment, and getController throws there instead.
 */
package de.ixvirex.rpdb.android;

import app.core.AppInjectContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppHolder extends AppInjectContext {
    public static volatile AppController controller;

    public static final AppHolder.Companion Companion = new AppHolder.Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static AppController getControllerOrNull() {
            if (AppHolder.controller == null) {
                return null;
            }

            return getController();
        }

        public static AppController getController() {
            AppController controller = AppHolder.controller;
            if (controller == null) {
                // This Kotlin intrinsic always throws, so the following throw null is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("appController");
                throw null;
            }

            return controller;
        }
    }
}
