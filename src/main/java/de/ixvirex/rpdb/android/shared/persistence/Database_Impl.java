/*
 * Concrete Room database that wires up the three repositories, five migration objects and change
 * tracking over four tables. The constructor pairs one DaoProvider per repository with this
 * database and wraps it in a Lazy, so each repository is built on its first getter call and reused
 * afterwards. Room calls the create and getRequired methods while building the database, and it
 * uses ConfigDatabaseCallback as the open delegate. clearAllTables and the invalidation tracker
 * name the same four tables.
 */
package de.ixvirex.rpdb.android.shared.persistence;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.core.ConfigDatabaseCallback;
import app.core.ConfigRepository;
import app.core.DaoProvider;
import app.core.Migration1To2;
import app.core.Migration2To3;
import app.core.Migration3To4;
import app.core.Migration4To5;
import app.core.TileAttributeRepository;
import app.core.WidgetMigration5To6;
import app.core.WidgetParameterRepository;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class Database_Impl extends Database {
    public static final int RESERVED;
    /**
     * Each Lazy runs its provider once, on the first getValue. Kotlin's default lazy synchronizes
     * that first run, so concurrent getters receive the same repository instance.
     */
    public final Lazy configDao;
    public final Lazy tileAttributeDao;
    public final Lazy widgetParameterDao;

    static {
        RESERVED = 0;
    }

    /**
     * Each provider gets its back reference to this database before the fence. A Lazy that is
     * later read from another thread then sees a provider whose database field is already set.
     */
    public Database_Impl() {
        // The getters cast each Lazy's value to a fixed interface, so selector 0 must yield a
        // ConfigRepository, 1 a TileAttributeRepository and 2 a WidgetParameterRepository;
        // otherwise the getter throws ClassCastException.
        DaoProvider configProvider = new DaoProvider(0);
        configProvider.database = this;
        VarHandle.storeStoreFence();
        configDao = LazyKt.lazy(configProvider);
        DaoProvider tileAttributeProvider = new DaoProvider(1);
        tileAttributeProvider.database = this;
        VarHandle.storeStoreFence();
        tileAttributeDao = LazyKt.lazy(tileAttributeProvider);
        DaoProvider widgetParameterProvider = new DaoProvider(2);
        widgetParameterProvider.database = this;
        VarHandle.storeStoreFence();
        widgetParameterDao = LazyKt.lazy(widgetParameterProvider);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // Room picks the upgrade path from each migration's start and end version. A schema
        // version that no migration in this list reaches cannot be upgraded to.
        ArrayList migrations = new ArrayList<>();
        migrations.add(new Migration1To2());
        migrations.add(new Migration2To3());
        migrations.add(new Migration3To4());
        migrations.add(new Migration4To5());
        migrations.add(new WidgetMigration5To6());
        return migrations;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        // Change observers are notified for these four tables only, with no shadow tables and no
        // views. A table left out here is not tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "configuration_wearos", "tile_attribute",
                "widgetAttributeConfiguration", "widgetParameter");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Room asks this delegate to create, validate and open the schema, passing this database
        // so connection events can come back to it.
        return new ConfigDatabaseCallback(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // There are no auto-migration specs, so every upgrade comes from createAutoMigrations.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // All three repository types map to the same empty converter list. LinkedHashMap keeps them in
        // insertion order.
        LinkedHashMap daoMap = new LinkedHashMap<>();
        KClass configKey = Reflection.getOrCreateKotlinClass(ConfigRepository.class);
        List converters = CollectionsKt.emptyList();
        daoMap.put(configKey, converters);
        KClass tileAttributeKey = Reflection.getOrCreateKotlinClass(TileAttributeRepository.class);
        daoMap.put(tileAttributeKey, converters);
        KClass widgetParameterKey = Reflection.getOrCreateKotlinClass(WidgetParameterRepository.class);
        daoMap.put(widgetParameterKey, converters);
        return daoMap;
    }

    @Override
    public final ConfigRepository getConfigDao() {
        // The first call runs the selector 0 provider. Later calls return the cached repository
        // without touching the provider again.
        return (ConfigRepository) configDao.getValue();
    }

    @Override
    public final TileAttributeRepository getTileAttributeDao() {
        return (TileAttributeRepository) tileAttributeDao.getValue();
    }

    @Override
    public final WidgetParameterRepository widgetDao() {
        return (WidgetParameterRepository) widgetParameterDao.getValue();
    }

    @Override
    public final void clearAllTables() {
        // Deletes all rows from the four tables. The true flag tells Room they have foreign keys,
        // so Room relaxes foreign-key checks while clearing.
        performClear(true, "configuration_wearos", "tile_attribute", "widgetAttributeConfiguration", "widgetParameter");
    }

    /**
     * Called by the open delegate on every opened connection; starts change tracking on it.
     */
    public final void onConnectionOpened(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
