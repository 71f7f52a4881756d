/*
 * Returns a fallback value chosen by the id fixed at construction, with one switch case for each
 * id from 0 to 28 and a new EntryRecord for every other id. Some ids report a missing composition
 * local and throw, and some return constants or fresh objects. Ids 10 and 11 look up hidden
 * SQLiteDatabase methods by reflection and yield null when the lookup fails.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.graphics.PathMeasure;
import android.os.CancellationSignal;

import de.ixvirex.rpdb.android.AppDefaults;
import de.ixvirex.rpdb.android.services.DataSyncListener;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;

public final class DefaultProvider implements ActionType {
    public final int id;

    public DefaultProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        UnitResult unit = UnitResult.INSTANCE;
        Method method = null;
        switch (id) {
            case 0:
                // Ids 0 to 4 report the named local as missing; the throw null after each report
                // ends the case abruptly should the report call return.
                MissingLocals.reportMissing("LocalLayoutDirection");
                throw null;
            case 1:
                MissingLocals.reportMissing("LocalProvidableLocaleList");
                throw null;
            case 2:
                MissingLocals.reportMissing("LocalTextToolbar");
                throw null;
            case 3:
                MissingLocals.reportMissing("LocalUriHandler");
                throw null;
            case 4:
                MissingLocals.reportMissing("LocalViewConfiguration");
                throw null;
            case 5:
                {
                    ComposableCache.reportMissing("Unexpected call to default provider");
                    throw new UnexpectedCallException();
                }
            case 6:
                {
                    // Reading the static field makes sure the class is initialized.
                    int jobId = DataSyncListener.jobId;
                    return unit;
                }
            case 7:
                return 2;
            case 8:
                return System.currentTimeMillis();
            case 9:
                return Boolean.FALSE;
            case 10:
                {
                    String[] table = SqliteDatabaseAccess.STRING_TABLE;
                    try {
                        // Finds SQLiteDatabase's private getThreadSession method and opens it to
                        // reflective calls. Any Throwable, such as the method being absent on this
                        // platform build, leaves the result null.
                        Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class<?>[]) null);
                        declaredMethod.setAccessible(true);
                        method = declaredMethod;
                    } catch (Throwable ignored) {}
                    return method;
                }
            case 11:
                try {
                    String[] table = SqliteDatabaseAccess.STRING_TABLE;
                    // Starts from the method held by threadSessionMethod, takes its return type,
                    // and finds beginTransaction taking int, SQLiteTransactionListener, int and
                    // CancellationSignal. A null value, a null return type or any Throwable gives
                    // null.
                    Method value = (Method) SqliteDatabaseAccess.threadSessionMethod.getValue();
                    if (value != null) {
                        Class<?> returnType = value.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction",
                                    int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable ignored) {}
                return method;
            case 12:
                // Ids 12, 18 and 21 have no default value and fail with an IllegalStateException
                // naming the local.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 13:
                {
                    // Ids 13, 14, 15, 19, 20 and 27 read the local's static field first, which
                    // forces its class to initialize, and then return a fixed value.
                    DynamicLocal local = ModeLocals.LOCAL;
                    return EmptyEntry.INSTANCE;
                }
            case 14:
                {
                    StaticLocal local = FlagLocals.LOCAL;
                    return Boolean.FALSE;
                }
            case 15:
                {
                    StaticLocal local = OptionalLocals.LOCAL;
                    return null;
                }
            case 16:
                // Ids 16, 24, 26 and 28 build a new object on every call rather than reusing one.
                return new LayoutTreeNode(false, 0, 3, null);
            case 17:
                {
                    ScopeHolder.Companion companion = ScopeHolder.Companion;
                    return unit;
                }
            case 18:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 19:
                {
                    DynamicLocal local = EnabledLocals.LOCAL;
                    return Boolean.TRUE;
                }
            case 20:
                {
                    StaticLocal local = ContextLocals.LOCAL;
                    return SharedKeys.DEFAULT_VALUE;
                }
            case 21:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 22:
                {
                    // Spatial and effects specs get identical spring settings, with the second
                    // argument set to 500 for default, 1400 for fast and 260 for slow.
                    MotionSpecs specs = new MotionSpecs();
                    specs.spatialDefault = SpringFactory.create(1.0F, 500.0F, null, 4);
                    specs.spatialFast = SpringFactory.create(1.0F, 1400.0F, null, 4);
                    specs.spatialSlow = SpringFactory.create(1.0F, 260.0F, null, 4);
                    specs.effectsDefault = SpringFactory.create(1.0F, 500.0F, null, 4);
                    specs.effectsFast = SpringFactory.create(1.0F, 1400.0F, null, 4);
                    specs.effectsSlow = SpringFactory.create(1.0F, 260.0F, null, 4);
                    // Orders the six field writes before the specs object is published by the
                    // return.
                    VarHandle.storeStoreFence();
                    return specs;
                }
            case 23:
                {
                    TaskScope scope = ScopeFactory.create(TaskDispatchers.DEFAULT);
                    // The scope is passed to cancel before it is returned, so callers receive a
                    // scope that has already had cancel called on it.
                    ScopeFactory.cancel(scope, null);
                    return scope;
                }
            case 24:
                return new ValueRecord(0L, null, 3, null);
            case 25:
                return 0.0F;
            case 26:
                return new PathMeasureWrapper(new PathMeasure());
            case 27:
                {
                    DynamicLocal local = NullableLocals.LOCAL;
                    return null;
                }
            case 28:
                return new AppDefaults();
            // The default case covers negative ids and ids above 28; for example, id 29 and id -1
            // both return a new EntryRecord.
            default:
                return new EntryRecord(0L, null, 3, null);
        }
    }
}
