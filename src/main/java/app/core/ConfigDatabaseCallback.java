package app.core;

import de.ixvirex.rpdb.android.shared.persistence.Database_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Creates, drops and validates the four tables of schema version 6; createAllTables and
 * validateSchema must describe the same columns, keys and defaults.
 */
public final class ConfigDatabaseCallback extends OpenDelegate {
    public final Database_Impl database;

    public ConfigDatabaseCallback(Database_Impl database_Impl) {
        // The first hash is also written into room_master_table by createAllTables; a schema
        // change needs the version, both hashes, the DDL and validateSchema updated together.
        super(6, "2b6f974623c996a3aa087a2eabd112f9", "d46e67eb390d2f424a4f7f1d26d24fc8");
        this.database = database_Impl;
    }

    @Override // app.core.OpenDelegate
    public final void createAllTables(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
        // DEFAULT clauses here reappear as default strings in validateSchema, so '' and 0 must
        // match text for text.
        Errors.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `configuration_wearos` (`configId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiUrl` TEXT, `socketUrl` TEXT, `apiBasicAuthUser` TEXT, `apiBasicAuthPassword` TEXT, `debug` INTEGER NOT NULL, `showAttributeIcons` INTEGER NOT NULL, `searchForUpdates` INTEGER NOT NULL, `useWebsocket` INTEGER NOT NULL, `useWebsocketInApp` INTEGER NOT NULL, `pullInterval` INTEGER NOT NULL, `offlineMode` INTEGER NOT NULL, `userName` TEXT DEFAULT '', `apiKey` TEXT, `apiKeyId` INTEGER, `lastSelectedProfile` INTEGER NOT NULL, `gridViewForAttributeSelection` INTEGER NOT NULL DEFAULT 0, `extraActionScreenStart` INTEGER NOT NULL DEFAULT 0, `indicateInternetConnectivity` INTEGER NOT NULL DEFAULT 0)");
        Errors.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `tile_attribute` (`tile` INTEGER NOT NULL, `attribute` INTEGER NOT NULL, PRIMARY KEY(`tile`, `attribute`))");
        Errors.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `widgetAttributeConfiguration` (`id` TEXT NOT NULL, `widgetId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `iconColor` TEXT NOT NULL, `mode` INTEGER NOT NULL, `showResponse` INTEGER NOT NULL, `text` TEXT, `textColor` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE removes a configuration's parameters only while foreign keys are
        // enabled, which onOpen does.
        Errors.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `widgetParameter` (`widgetAttributeId` TEXT NOT NULL, `parameterId` INTEGER NOT NULL, `value` TEXT, `presetName` TEXT, PRIMARY KEY(`widgetAttributeId`, `parameterId`), FOREIGN KEY(`widgetAttributeId`) REFERENCES `widgetAttributeConfiguration`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        Errors.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row.
        Errors.execSQL(supportDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b6f974623c996a3aa087a2eabd112f9')");
    }

    /**
     * Drops only the entity tables; room_master_table is left in place.
     */
    @Override // app.core.OpenDelegate
    public final void dropAllTables(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
        Errors.execSQL(supportDatabase, "DROP TABLE IF EXISTS `configuration_wearos`");
        Errors.execSQL(supportDatabase, "DROP TABLE IF EXISTS `tile_attribute`");
        Errors.execSQL(supportDatabase, "DROP TABLE IF EXISTS `widgetAttributeConfiguration`");
        Errors.execSQL(supportDatabase, "DROP TABLE IF EXISTS `widgetParameter`");
    }

    @Override // app.core.OpenDelegate
    public final void onCreate(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
    }

    @Override // app.core.OpenDelegate
    public final void onOpen(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
        // SQLite keeps foreign key enforcement off per connection by default, so this runs on
        // every open, before the connection is handed on.
        Errors.execSQL(supportDatabase, "PRAGMA foreign_keys = ON");
        int i = Database_Impl.VERSION;
        this.database.onConnectionOpened(supportDatabase);
    }

    @Override // app.core.OpenDelegate
    public final void onPostMigrate(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
    }

    @Override // app.core.OpenDelegate
    public final void onPreMigrate(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
        CoroutineLauncher.prepareMigration(supportDatabase);
    }

    /**
     * Checks the tables in creation order and returns on the first mismatch with both schemas in
     * the message; success needs all four to match.
     */
    @Override // app.core.OpenDelegate
    public final OpenDelegate.ValidationResult validateSchema(SupportDatabase supportDatabase) {
        supportDatabase.getClass();
        Map<String, TableSchema.Column> map = new LinkedHashMap<>();
        // The fourth argument is the primary key position, 0 for none: configId is 1, and the
        // composite key gives tile 1 and attribute 2 as in PRIMARY KEY(`tile`, `attribute`).
        map.put("configId", new TableSchema.Column("configId", "INTEGER", true, 1, null, 1));
        map.put("apiUrl", new TableSchema.Column("apiUrl", "TEXT", false, 0, null, 1));
        map.put("socketUrl", new TableSchema.Column("socketUrl", "TEXT", false, 0, null, 1));
        map.put("apiBasicAuthUser", new TableSchema.Column("apiBasicAuthUser", "TEXT", false, 0, null, 1));
        map.put("apiBasicAuthPassword", new TableSchema.Column("apiBasicAuthPassword", "TEXT", false, 0, null, 1));
        map.put("debug", new TableSchema.Column("debug", "INTEGER", true, 0, null, 1));
        map.put("showAttributeIcons", new TableSchema.Column("showAttributeIcons", "INTEGER", true, 0, null, 1));
        map.put("searchForUpdates", new TableSchema.Column("searchForUpdates", "INTEGER", true, 0, null, 1));
        map.put("useWebsocket", new TableSchema.Column("useWebsocket", "INTEGER", true, 0, null, 1));
        map.put("useWebsocketInApp", new TableSchema.Column("useWebsocketInApp", "INTEGER", true, 0, null, 1));
        map.put("pullInterval", new TableSchema.Column("pullInterval", "INTEGER", true, 0, null, 1));
        map.put("offlineMode", new TableSchema.Column("offlineMode", "INTEGER", true, 0, null, 1));
        // Defaults are SQL text exactly as in the CREATE statement, hence the two quote
        // characters.
        map.put("userName", new TableSchema.Column("userName", "TEXT", false, 0, "''", 1));
        map.put("apiKey", new TableSchema.Column("apiKey", "TEXT", false, 0, null, 1));
        map.put("apiKeyId", new TableSchema.Column("apiKeyId", "INTEGER", false, 0, null, 1));
        map.put("lastSelectedProfile", new TableSchema.Column("lastSelectedProfile", "INTEGER", true, 0, null, 1));
        // These three columns carry DEFAULT 0 in createAllTables; the other NOT NULL columns have
        // no default.
        map.put("gridViewForAttributeSelection", new TableSchema.Column("gridViewForAttributeSelection", "INTEGER", true, 0, "0", 1));
        map.put("extraActionScreenStart", new TableSchema.Column("extraActionScreenStart", "INTEGER", true, 0, "0", 1));
        map.put("indicateInternetConnectivity", new TableSchema.Column("indicateInternetConnectivity", "INTEGER", true, 0, "0", 1));
        // The first three tables declare no foreign keys or indices, so empty sets are expected.
        LinkedHashSet<TableSchema.ForeignKeyInfo> linkedHashSet = new LinkedHashSet<>();
        LinkedHashSet<TableSchema.IndexInfo> linkedHashSet2 = new LinkedHashSet<>();
        TableSchema expected = new TableSchema("configuration_wearos", map, linkedHashSet, linkedHashSet2);
        TableSchema.READER.getClass();
        TableSchema found = ((TableSchema.Reader) null).read(supportDatabase, "configuration_wearos");
        // The message names the table and its model class, then Expected and Found.
        if (!expected.equals(found)) {
            return new OpenDelegate.ValidationResult(false, "configuration_wearos(de.ixvirex.rpdb.android.shared.models.WearOsConfiguration).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        Map<String, TableSchema.Column> map2 = new LinkedHashMap<>();
        map2.put("tile", new TableSchema.Column("tile", "INTEGER", true, 1, null, 1));
        map2.put("attribute", new TableSchema.Column("attribute", "INTEGER", true, 2, null, 1));
        LinkedHashSet<TableSchema.ForeignKeyInfo> linkedHashSet3 = new LinkedHashSet<>();
        LinkedHashSet<TableSchema.IndexInfo> linkedHashSet4 = new LinkedHashSet<>();
        TableSchema expected2 = new TableSchema("tile_attribute", map2, linkedHashSet3, linkedHashSet4);
        TableSchema found2 = ((TableSchema.Reader) null).read(supportDatabase, "tile_attribute");
        if (!expected2.equals(found2)) {
            return new OpenDelegate.ValidationResult(false, "tile_attribute(de.ixvirex.rpdb.android.shared.models.TileAttribute).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        Map<String, TableSchema.Column> map3 = new LinkedHashMap<>();
        map3.put("id", new TableSchema.Column("id", "TEXT", true, 1, null, 1));
        map3.put("widgetId", new TableSchema.Column("widgetId", "INTEGER", true, 0, null, 1));
        map3.put("attributeId", new TableSchema.Column("attributeId", "INTEGER", true, 0, null, 1));
        map3.put("iconColor", new TableSchema.Column("iconColor", "TEXT", true, 0, null, 1));
        map3.put("mode", new TableSchema.Column("mode", "INTEGER", true, 0, null, 1));
        map3.put("showResponse", new TableSchema.Column("showResponse", "INTEGER", true, 0, null, 1));
        map3.put("text", new TableSchema.Column("text", "TEXT", false, 0, null, 1));
        map3.put("textColor", new TableSchema.Column("textColor", "TEXT", true, 0, null, 1));
        LinkedHashSet<TableSchema.ForeignKeyInfo> linkedHashSet5 = new LinkedHashSet<>();
        LinkedHashSet<TableSchema.IndexInfo> linkedHashSet6 = new LinkedHashSet<>();
        TableSchema expected3 = new TableSchema("widgetAttributeConfiguration", map3, linkedHashSet5, linkedHashSet6);
        TableSchema found3 = ((TableSchema.Reader) null).read(supportDatabase, "widgetAttributeConfiguration");
        if (!expected3.equals(found3)) {
            return new OpenDelegate.ValidationResult(false, "widgetAttributeConfiguration(de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        }
        Map<String, TableSchema.Column> map4 = new LinkedHashMap<>();
        map4.put("widgetAttributeId", new TableSchema.Column("widgetAttributeId", "TEXT", true, 1, null, 1));
        map4.put("parameterId", new TableSchema.Column("parameterId", "INTEGER", true, 2, null, 1));
        map4.put("value", new TableSchema.Column("value", "TEXT", false, 0, null, 1));
        map4.put("presetName", new TableSchema.Column("presetName", "TEXT", false, 0, null, 1));
        Set<TableSchema.ForeignKeyInfo> foreignKeys = new LinkedHashSet<>();
        // Mirrors the REFERENCES clause: delete action CASCADE, update action NO ACTION, then
        // child column widgetAttributeId and parent column id.
        foreignKeys.add(new TableSchema.ForeignKeyInfo("widgetAttributeConfiguration", "CASCADE", "NO ACTION", CoroutineLauncher.listOf("widgetAttributeId"), CoroutineLauncher.listOf("id")));
        LinkedHashSet<TableSchema.IndexInfo> linkedHashSet7 = new LinkedHashSet<>();
        TableSchema expected4 = new TableSchema("widgetParameter", map4, foreignKeys, linkedHashSet7);
        TableSchema found4 = ((TableSchema.Reader) null).read(supportDatabase, "widgetParameter");
        // Only reached after the other three tables matched.
        if (expected4.equals(found4)) {
            return new OpenDelegate.ValidationResult(true, null);
        }
        return new OpenDelegate.ValidationResult(false, "widgetParameter(de.ixvirex.rpdb.android.shared.models.WidgetParameter).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
    }
}
