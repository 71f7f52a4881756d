package app.core;

/**
 * The start-up steps run on their own threads: 0 starts the owner's update mechanism (a no-op
 * while the owner is still under construction), 1 builds the attribute holder in the owner's
 * injector ahead of the constructor's own lookups, 3 creates the controller.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public AppComponent owner;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.onStart();
                break;
            case 1:
                owner.injector.resolve(AttributeController.class, null, true, null);
                break;
            default:
                AppInjectContext.Companion.getController();
                break;
        }
    }
}
