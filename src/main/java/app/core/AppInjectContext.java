package app.core;

import android.content.Context;

import de.ixvirex.rpdb.android.AppController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process-wide holder: the application context, the initializer RPdb stores, and the
 * controller, which the first getController() builds from the initializer's factory.
 */
public class AppInjectContext {
    public static Context appContext;
    public static AppInitializer initializer;
    public static volatile AppController currentController;
    /**
     * The component under construction, published by WearBaseService once its settings are
     * resolved and before currentController is set.
     */
    public static volatile WearBaseService instance;
    public static final ArrayList pendingTasks = new ArrayList();
    // Notification ids handed out to the foreground services.
    public static final AtomicInteger notificationIdCounter = new AtomicInteger(1);
    public static final Companion Companion = new Companion();
    private static Thread creator;

    public static final class Companion {
        /**
         * The controller publishes itself at the end of its constructor. A call from inside that
         * constructor cannot be answered and throws.
         */
        public AppController getController() {
            AppController controller = currentController;
            if (controller != null) {
                return controller;
            }
            synchronized (AppInjectContext.class) {
                if (currentController == null) {
                    if (creator == Thread.currentThread()) {
                        throw new IllegalStateException("The controller is still being created");
                    }
                    creator = Thread.currentThread();
                    try {
                        initializer.controllerFactory.invoke();
                    } finally {
                        creator = null;
                    }
                }
                return currentController;
            }
        }

        // The controller if it is built, without building it.
        public AppController getControllerOrNull() {
            return currentController;
        }

        public Context getContext() {
            return appContext;
        }

        public boolean isRunning() {
            return currentController != null;
        }
    }
}
