/*
 * Builds the application's core services through an Injector, keeps them as fields, and offers
 * listener registration, bulk data refresh and on-demand sync. The constructor first registers the
 * supplied implementation classes and lets subclasses add bindings through onInit and
 * initDependencies. It then runs two StartupTasks and the subclass sync runnable in parallel and
 * only afterwards resolves the remaining services. refreshAll runs up to three LoadTasks on a
 * fresh pool, and they report back through one shared Boolean array. The static logger is shared
 * by all instances and is reassigned by each constructor.
 */
package app.core;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.lang.invoke.VarHandle;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDateTime;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AppComponent {
    /**
     * Shared by every instance, reassigned by each constructor, and null until a constructor
     * reaches the point where it is resolved.
     */
    public static Logger2 logger;
    public Object handle;
    public int pending;
    public final Injector injector;
    /**
     * Resolved before initDependencies runs, so subclass code there can already read this and
     * syncState.
     */
    public final RpdbConfig localStorage;
    public final MessageView database;
    /**
     * This field and every field below it except syncState is assigned only after the startup
     * wait, so the startup tasks and the createSyncTask runnable cannot count on them being set.
     */
    public final AttributeController attributeController;
    public final PersistenceState scheduler;
    public final EntryController container;
    public final EntryExecutor entryExecutor;
    public final ApplicationUpdater syncTimes;
    public final ChangeTracker changeTracker;
    public final AppEnvironment userState;
    public final TaskScheduler dataSource;
    public final SyncState syncState;

    public AppComponent(Class<? extends Logger2> loggerClass, Class<? extends AppEnvironment> preferencesClass, Class<? extends MessageView> databaseClass, Class<? extends TaskScheduler> taskSchedulerClass, Class<? extends EntryExecutor> schedulerClass, Class<? extends NotificationListener> notificationListenerClass, Class<? extends ApplicationUpdater> repositoryConfigClass, AppModule appInitConfig)
            throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
            NoSuchMethodException, SecurityException {
        this.pending = 0;
        // The logger class needs a public constructor taking one String, otherwise
        // NoSuchMethodException escapes the constructor; the Injector's own logger gets Injector's
        // canonical name as that argument.
        Injector injector = new Injector(loggerClass.getConstructor(String.class).newInstance(Injector.class.getCanonicalName()));
        this.injector = injector;
        // Both instance registrations come before any class binding and before onInit, so every
        // later resolve can hand out this component and the module.
        injector.registerInstance(AppComponent.class, this);
        injector.registerInstance(AppModule.class, appInitConfig);
        injector.registerClass(AppEnvironment.class, preferencesClass);
        injector.registerClass(Logger2.class, loggerClass);
        injector.registerClass(MessageView.class, databaseClass);
        injector.registerClass(TaskScheduler.class, taskSchedulerClass);
        injector.registerClass(EntryExecutor.class, schedulerClass);
        injector.registerClass(NotificationListener.class, notificationListenerClass);
        injector.registerClass(ApplicationUpdater.class, repositoryConfigClass);
        // Runs inside the superclass constructor, before any subclass field initializers, so an
        // override must not rely on the subclass's own fields.
        onInit();
        this.localStorage = (RpdbConfig) injector.resolve(RpdbConfig.class, null, true, null);
        this.syncState = (SyncState) injector.resolve(SyncState.class, null, true, null);
        // Subclass hook with the same constructor-time caveat; localStorage and syncState are set
        // here, database is not yet.
        initDependencies();
        // Looked up by the concrete class passed in rather than by the MessageView key;
        // entryExecutor, userState and dataSource are resolved the same way.
        this.database = (MessageView) injector.resolve(databaseClass, null, true, null);
        // Each call passes its own tag as the single String argument, giving the app and the
        // translation service separately named loggers.
        logger = (Logger2) injector.resolve(loggerClass, new String[]{"APP"}, false, null);
        TranslationService.logger = (Logger2) injector.resolve(loggerClass, new String[]{"Translation Service"}, false, null);
        // Run the startup tasks in parallel and wait at most 10 seconds for them
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Exactly three threads for the three submitted tasks, so none of them waits in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 3, 5L, timeUnit, queue);
        StartupTask startupTask = new StartupTask(0);
        startupTask.owner = this;
        // Orders the owner write before the stores that hand the task to the pool.
        VarHandle.storeStoreFence();
        threadPoolExecutor.execute(startupTask);
        StartupTask startupTask2 = new StartupTask(1);
        startupTask2.owner = this;
        VarHandle.storeStoreFence();
        threadPoolExecutor.execute(startupTask2);
        // createSyncTask is invoked here, while attributeController, container and the other late
        // fields are still unassigned.
        threadPoolExecutor.execute(createSyncTask());
        threadPoolExecutor.shutdown();
        try {
            // The result is ignored: after ten seconds the constructor continues while unfinished
            // tasks keep running, and an interrupt is swallowed, leaving the thread's interrupt
            // flag cleared.
            threadPoolExecutor.awaitTermination(10L, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        // getClass is called only to throw NullPointerException here if environment or options is
        // null.
        appInitConfig.environment.getClass();
        appInitConfig.options.getClass();
        this.attributeController = (AttributeController) injector.resolve(AttributeController.class, null, true, null);
        this.scheduler = (PersistenceState) injector.resolve(PersistenceState.class, null, true, null);
        this.container = (EntryController) injector.resolve(EntryController.class, null, true, null);
        this.entryExecutor = (EntryExecutor) injector.resolve(schedulerClass, null, true, null);
        // Both the container and the executor must already be resolved, which is why this link
        // comes after both lookups.
        this.container.getStore().executedTracker = this.entryExecutor;
        ApplicationUpdater applicationUpdater = (ApplicationUpdater) injector.resolve(ApplicationUpdater.class, null, true, null);
        // A second resolve of the same ApplicationUpdater key fills syncTimes, which refreshAll
        // later updates.
        this.syncTimes = (ApplicationUpdater) injector.resolve(ApplicationUpdater.class, null, true, null);
        this.changeTracker = (ChangeTracker) injector.resolve(ChangeTracker.class, null, true, null);
        this.userState = (AppEnvironment) injector.resolve(preferencesClass, null, true, null);
        this.dataSource = (TaskScheduler) injector.resolve(taskSchedulerClass, null, false, null);
    }

    /**
     * Each name gets a new TranslationService that joins the shared list; if a locale is already
     * set it is applied at once. An empty argument list does nothing.
     */
    public static void registerTranslations(String... names) {
        for (int i = 0; i < names.length; i++) {
            TranslationService translationService = new TranslationService(names[i]);
            LocalizedStrings.services.add(translationService);
            LocaleConfig localeConfig = LocalizedStrings.locale;
            if (localeConfig != null) {
                translationService.applyLocale(localeConfig);
            }
        }
    }

    /**
     * The two flags choose the entry store, the attribute provider, both or neither. Each target
     * is locked on its owner and then on its list, and the contains check keeps a listener from
     * being added twice to the same list.
     */
    public final void addListener(Listener2 listenerInterface, boolean listenAttributes, boolean listenEntries) {
        if (listenEntries) {
            EntryStore entryStore = this.container.getStore();
            synchronized (entryStore) {
                synchronized (entryStore.pendingActions) {
                    if (!entryStore.pendingActions.contains(listenerInterface)) {
                        entryStore.pendingActions.add(listenerInterface);
                    }
                }
            }
        }
        if (listenAttributes) {
            AttributeDataProvider attributeDataProvider = this.attributeController.getProvider();
            synchronized (attributeDataProvider) {
                synchronized (attributeDataProvider.listeners) {
                    if (!attributeDataProvider.listeners.contains(listenerInterface)) {
                        attributeDataProvider.listeners.add(listenerInterface);
                    }
                }
            }
        }
    }

    /**
     * Removes the listener from both lists whatever flags it was added with, taking locks in the
     * same owner-then-list order as addListener.
     */
    public final void removeListener(Listener2 listener) {
        EntryStore entryStore = this.container.getStore();
        synchronized (entryStore) {
            synchronized (entryStore.pendingActions) {
                entryStore.pendingActions.remove(listener);
            }
        }
        AttributeDataProvider attributeDataProvider = this.attributeController.getProvider();
        synchronized (attributeDataProvider) {
            synchronized (attributeDataProvider.listeners) {
                attributeDataProvider.listeners.remove(listener);
            }
        }
    }

    /**
     * Reloads the entries, attributes and persistence data in parallel, skipping any part whose
     * state is 4 or, for the first two, 5. It waits up to fifteen seconds and returns false on
     * timeout or interrupt, without stopping the tasks.
     */
    public final boolean refreshAll(boolean bypassCache) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 3, 5L, timeUnit, queue);
        // Shared result slots, all FALSE at the start. The task with index 0, 1 or 2 writes into
        // the array, and this method reads slots 0 to 3.
        Boolean[] boolArr = {Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE};
        EntryController container = this.container;
        int state = container.state;
        if (state != 4 && state != 5) {
            LoadTask loadTask = new LoadTask(0);
            loadTask.owner = this;
            loadTask.bypassCache = bypassCache;
            loadTask.results = boolArr;
            VarHandle.storeStoreFence();
            threadPoolExecutor.execute(loadTask);
        }
        AttributeController attributeController = this.attributeController;
        if (attributeController.state != 4 && attributeController.state != 5) {
            LoadTask loadTask = new LoadTask(1);
            loadTask.owner = this;
            loadTask.bypassCache = bypassCache;
            loadTask.results = boolArr;
            VarHandle.storeStoreFence();
            threadPoolExecutor.execute(loadTask);
        }
        PersistenceState scheduler = this.scheduler;
        // Unlike the other two parts, the persistence data is skipped only for state 4.
        if (scheduler.state != 4) {
            LoadTask loadTask = new LoadTask(2);
            loadTask.owner = this;
            loadTask.bypassCache = bypassCache;
            loadTask.results = boolArr;
            VarHandle.storeStoreFence();
            threadPoolExecutor.execute(loadTask);
        }
        // Captured after the tasks are submitted but before the wait, so lastSync records roughly
        // when the refresh began, not when it ended.
        LocalDateTime now = LocalDateTime.now();
        threadPoolExecutor.shutdown();
        try {
            if (!threadPoolExecutor.awaitTermination(15L, TimeUnit.SECONDS)) {
                logger.log("w", "Couldn't load all the data within 15 seconds. This should not happen");
                return false;
            }
        } catch (InterruptedException interrupted) {
            logger.log("d", "Interrupted updating of offline data");
            return false;
        }
        // Only a TRUE in slot 2 moves lastSync forward; otherwise the previous sync time stays.
        if (boolArr[2].booleanValue()) {
            this.syncTimes.lastSync = now;
        }
        // These three calls run even for parts that were skipped above.
        attributeController.onDataLoaded();
        scheduler.onDataLoaded();
        container.commitState();
        // True only when slots 0, 1 and 3 are all FALSE; for example, slot 2 TRUE with the rest
        // FALSE updates lastSync and returns true, while slot 0 TRUE returns false.
        return !boolArr[0].booleanValue() && !boolArr[1].booleanValue() && !boolArr[3].booleanValue();
    }

    /**
     * dataSource must be an AndroidScheduler or the cast throws ClassCastException. Any pending
     * schedule is cancelled before the retry task runs.
     */
    public void syncNow(boolean force) {
        ((AndroidScheduler) this.dataSource).cancelSchedule();
        DataLoadRetryTask dataLoadRetryTask = new DataLoadRetryTask();
        dataLoadRetryTask.refreshOnSuccess = force;
        dataLoadRetryTask.loader = this;
        VarHandle.storeStoreFence();
        // run is called directly, so the load happens on the caller's thread and this method
        // blocks until the task returns.
        dataLoadRetryTask.run();
    }

    public void onInit() {
    }

    /**
     * Called once from the constructor after localStorage and syncState are resolved and before
     * database is.
     */
    public abstract void initDependencies();

    /**
     * Called once during construction; the returned runnable runs on the startup pool alongside
     * the two StartupTasks.
     */
    public abstract Runnable createSyncTask();

    public abstract void onStart();

    public abstract void onStop();
}
