package app.core;

/**
 * The platform's modules, built once by the controller and registered in its injector:
 * storage (environment) and network (options). taskerExecutor runs entries the phone sends for
 * Tasker; the controller sets it to its EntryExecutor.
 */
public final class AppModule {
    public final StorageModule environment;
    public final NetworkModule options;
    public Object taskerExecutor;

    public AppModule(StorageModule environment, NetworkModule options) {
        this.environment = environment;
        this.options = options;
    }
}
