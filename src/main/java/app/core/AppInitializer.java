package app.core;

import kotlin.jvm.functions.Function0;

/**
 * What the Application hands to AppInjectContext: the launcher activity, the factory that builds
 * the controller, and the service class WearBaseService binds as {@link BackgroundService}.
 */
public final class AppInitializer {
    public final Class<?> activityClass;
    public final Function0<?> controllerFactory;
    public final Function0<?> configProvider;
    public final Class<?> serviceClass;
    public final boolean wear;

    public AppInitializer(Class<?> activityClass, Function0<?> controllerFactory, Function0<?> configProvider, Class<?> serviceClass, boolean wear) {
        this.activityClass = activityClass;
        this.controllerFactory = controllerFactory;
        this.configProvider = configProvider;
        this.serviceClass = serviceClass;
        this.wear = wear;
    }
}
