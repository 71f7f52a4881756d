package de.ixvirex.rpdb.android.shared.persistence;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.core.ConfigDatabaseCallback;
import app.core.ConfigRepository;
import app.core.DaoProvider;
import app.core.LazyValue;
import app.core.Migration1To2;
import app.core.Migration2To3;
import app.core.Migration3To4;
import app.core.Migration4To5;
import app.core.OpenHelperFactory;
import app.core.ReflectionUtil;
import app.core.TileAttributeRepository;
import app.core.TypeKey;
import app.core.WidgetMigration5To6;
import app.core.WidgetParameterRepository;
import app.core.qv1;
import app.core.y01;

public final class Database_Impl extends Database {
    public static final int RESERVED;
    public final LazyValue configDao;
    public final LazyValue tileAttributeDao;

    static {
        RESERVED = 0;
    }

    /**
     * Each provider gets its back reference to this database before the fence. A LazyValue that is
     * later read from another thread then sees a provider whose database field is already set.
     */
    public Database_Impl() {
        DaoProvider configProvider = new DaoProvider(0);
        configProvider.database = this;
        VarHandle.storeStoreFence();
        configDao = new LazyValue(configProvider);
        DaoProvider tileAttributeProvider = new DaoProvider(1);
        tileAttributeProvider.database = this;
        VarHandle.storeStoreFence();
        tileAttributeDao = new LazyValue(tileAttributeProvider);
        DaoProvider widgetParameterProvider = new DaoProvider(2);
        widgetParameterProvider.database = this;
        VarHandle.storeStoreFence();
        new LazyValue(widgetParameterProvider);
    }

    @Override
    public final List createMigrations(LinkedHashMap autoMigrationSpecs) {
        // One step per schema version, listed in ascending order by name, from 1 up to 6.
        ArrayList migrations = new ArrayList<>();
        migrations.add(new Migration1To2());
        migrations.add(new Migration2To3());
        migrations.add(new Migration3To4());
        migrations.add(new Migration4To5());
        migrations.add(new WidgetMigration5To6());
        return migrations;
    }

    @Override
    public final qv1 createInvalidationTracker() {
        LinkedHashMap<String, String> shadowTablesMap = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        // These table names are watched for change notifications. A renamed or added table has to
        // be listed here as well. No shadow tables or views are declared.
        return new qv1(this, shadowTablesMap, viewTables, "configuration_wearos", "tile_attribute",
                "widgetAttributeConfiguration", "widgetParameter");
    }

    @Override
    public final OpenHelperFactory createOpenHelper() {
        return new ConfigDatabaseCallback(this);
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        // There are no automatic migrations, so every upgrade comes from createMigrations.
        return new LinkedHashSet<>();
    }

    @Override
    public final LinkedHashMap getDaoMap() {
        // All three repository types map to the same y01.e entry. LinkedHashMap keeps them in
        // insertion order.
        LinkedHashMap daoMap = new LinkedHashMap<>();
        TypeKey configKey = ReflectionUtil.getOrCreateKotlinClass(ConfigRepository.class);
        y01 converters = y01.e;
        daoMap.put(configKey, converters);
        TypeKey tileAttributeKey = ReflectionUtil.getOrCreateKotlinClass(TileAttributeRepository.class);
        daoMap.put(tileAttributeKey, converters);
        TypeKey widgetParameterKey = ReflectionUtil.getOrCreateKotlinClass(WidgetParameterRepository.class);
        daoMap.put(widgetParameterKey, converters);
        return daoMap;
    }

    @Override
    public final ConfigRepository getConfigDao() {
        return (ConfigRepository) configDao.getValue();
    }

    @Override
    public final TileAttributeRepository getTileAttributeDao() {
        return (TileAttributeRepository) tileAttributeDao.getValue();
    }
}
