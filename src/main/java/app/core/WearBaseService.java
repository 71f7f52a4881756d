/*
 * Base for a wear service built on AppComponent. The constructor passes the component classes to
 * the superclass and marks the service started. initDependencies registers the module, this
 * service and the resolved UpdateSettings, then publishes the service as
 * AppInjectContext.instance. onInit binds the background service class and waits for a worker
 * thread to start opening the Room database. onStart and onStop choose between the in-process
 * updater and the WebSocketNotification foreground service, using the update mode, the useService
 * flag and isReady.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.room.Room;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.persistence.Database;
import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;

import java.lang.invoke.VarHandle;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

public abstract class WearBaseService extends AppComponent {
  /**
   * Monitor held by openDatabase while it builds the database; created in onInit before the worker
   * thread starts.
   */
  public Object lock;
  public UpdateSettings config2;
  public Logger2 logger2;
  /**
   * Static, so translations are registered once per process rather than once per instance.
   */
  public static boolean initialized;
  public final AppModule scope;
  /**
   * Read by onStart and onStop to decide whether the foreground service path may be used.
   */
  public volatile boolean isReady;
  /**
   * Set to true by the constructor.
   */
  public boolean started;
  public boolean connected;
  public static final Companion Companion = new Companion(null);
  /**
   * Set by openDatabase under lock to the newest stored configuration; it is only complete once
   * that block ends.
   */
  public WearOsConfiguration wearConfiguration;
  /**
   * Set by openDatabase under lock and registered with the injector there.
   */
  public Database database;
  @Override
  public final void onInit() {
    try {
      AppInjectContext.Companion.getClass();
      final Class serviceClass = AppInjectContext.initializer.serviceClass;
      // Binds BackgroundService to the service class configured on the AppInjectContext
      // initializer.
      this.injector.bindType(BackgroundService.class, serviceClass);
      this.lock=new Object();
      // onInit blocks only until the worker holds the lock, so onStarted may run before database
      // and wearConfiguration are set.
      final CountDownLatch countDownLatch = new CountDownLatch(1);
      new Thread(() -> openDatabase(countDownLatch)).start();
      countDownLatch.await();
      this.onStarted();
    } catch (Throwable thrown) {
      // Any throwable, including InterruptedException from await, is rethrown unchanged.
      throw rethrow(thrown);
    }
  } /**
   * Starts the {@link WebSocketNotification} service, or a worker thread otherwise.
   */
  @Override
  public final void onStart() {
    if (syncTimes == null) {
        return;
    }
    // Update mode 1 always takes the foreground service path. Any other mode takes it only when
    // useService is set and isReady is true; otherwise refreshSchedule(true, null) runs on a new
    // thread.
    if (syncTimes.updateMode != 1 && (!this.getConfig().useService || !this.isReady)) {
      // Starts the updater in this process, with a first check for updates.
      new Thread(() -> syncTimes.refreshSchedule(true, null)).start();
      return;
    }
    AppInjectContext.Companion.getClass();
    final Context context = AppInjectContext.Companion.getContext();
    final Intent intent = new Intent(context, WebSocketNotification.class);
    intent.setAction("START");
    // The START action goes to WebSocketNotification through startForegroundService on the
    // AppInjectContext context.
    AppInjectContext.Companion.getContext().startForegroundService(intent);
  }  @Override
public final Runnable createSyncTask() {
    // Builds the profile holder while the attributes are built by StartupTask(1).
    return () -> injector.resolve(PersistenceState.class, null, true, null);
}  @Override public final void onStop() {final ApplicationUpdater syncTimes = this.syncTimes;
    if (syncTimes == null) {
        return;
    }
    // Same choice as onStart: the in-process updater is paused, or STOP is sent to the service
    // through startForegroundService.
    if (syncTimes.updateMode != 1 && (!this.getConfig().useService || !this.isReady)) {
        this.syncTimes.pause();
        return;
    }
    AppInjectContext.Companion.getClass();
    Context context = AppInjectContext.Companion.getContext();
    final Intent intent = new Intent(context, WebSocketNotification.class);
    intent.setAction("STOP");
    AppInjectContext.Companion.getContext().startForegroundService(intent);}  public final Logger2 getLogger() {
    final Logger2 sharedLogger = this.logger2;
    if (sharedLogger != null) {
        return sharedLogger;
    }
    // Throws Kotlin's uninitialized-property exception while logger2 is null; the throw null line
    // is never reached, because that call always throws.
    Intrinsics.throwUninitializedPropertyAccessException("sharedLogger");
    throw null;
}
  
  /**
   * Builds the Room database "main-db" and reads the newest stored configuration. The latch is
   * released inside the lock while the database is still being built, so a waiter that needs the
   * database must take the same lock, which blocks it until this block finishes.
   */
  public final void openDatabase(CountDownLatch latch) {
    synchronized (lock) {
      latch.countDown();
      // The build and the configuration query both run on the worker thread. The database is
      // registered before the newest configuration is read through its config DAO.
      database = Room.databaseBuilder(AppInjectContext.Companion.getContext(), Database.class, "main-db").build();
      injector.register(Database.class, database);
      wearConfiguration = database.getConfigDao().latest();
    }
  }

  public void onStarted() {
  }
  
  @Override
  public void initDependencies() {
      final AppModule scope = this.scope;
      final Injector container = this.injector;
      container.register(AppModule.class, scope);
      WearBaseService.Companion.getClass();
      if (!WearBaseService.initialized) {
          // initialized is static, so only the first instance in the process registers this
          // translation bundle.
          registerTranslations("translation.android_shared");
          WearBaseService.initialized = true;
      }
      // This service is registered before UpdateSettings is resolved, so it is already available
      // during that resolution.
      container.register(WearBaseService.class, this);
      final Object d = container.resolve(UpdateSettings.class, null, true, null);
      // getClass() throws NullPointerException if the resolve returned null, so config2 is never
      // assigned null here.
      d.getClass();
      this.config2 = (UpdateSettings)d;
      AppInjectContext.Companion.getClass();
      // AppInjectContext.instance is set only after config2 is assigned.
      AppInjectContext.instance = this;
  }
  
  /**
   * Throws the uninitialized-property exception until initDependencies stores config2, so onStart
   * and onStop must come after it whenever they reach the config check.
   */
  public final UpdateSettings getConfig() {
      final UpdateSettings config2 = this.config2;
      if (config2 != null) {
          return config2;
      }
      Intrinsics.throwUninitializedPropertyAccessException("androidConfig");
      throw null;
  }

  // Lets checked exceptions pass through methods that don't declare them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the throwable leaves as it is; the RuntimeException return
      // type only lets callers write throw rethrow(...).
      throw (T) thrown;
  }
  
  public static final class Companion {
    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
        
    } }  public WearBaseService(final Class<? extends MessageView> databaseProvider,final Class<? extends EntryExecutor> scheduler,final Class<? extends ApplicationUpdater> configProvider,final AppModule scope) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {super(Logger2.class, AppEnvironment.class, databaseProvider, AndroidScheduler.class, scheduler, WebSocketNotification.class, configProvider, scope);this.scope = scope;this.started = true;Log.d("RPdb", "RPdb started");}
}
