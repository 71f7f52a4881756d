package app.core;

/**
 * The key under which WearBaseService binds the app's service class (AppInitializer.serviceClass).
 */
public class BackgroundService {
}
