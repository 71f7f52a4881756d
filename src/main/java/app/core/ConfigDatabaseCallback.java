/*
 * Describes a Room schema at version 6 with four tables, and supplies the hooks Room calls as a
 * connection is created, opened, migrated and checked. createAllTables builds the tables and
 * records the identity hash, dropAllTables removes them, onOpen turns on foreign keys and hands
 * the connection to the database, and onValidateSchema compares each table read from the
 * connection with its expected shape. Each table is described twice, as DDL text and as TableInfo
 * objects, and the two must agree for validation to pass.
 */
package app.core;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import de.ixvirex.rpdb.android.shared.persistence.Database_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ConfigDatabaseCallback extends RoomOpenDelegate {
    public final Database_Impl database;

    public ConfigDatabaseCallback(Database_Impl database_Impl) {
        // The arguments are the schema version, the identity hash and a second hash; the identity
        // hash must equal the value inserted into room_master_table in createAllTables.
        super(6, "2b6f974623c996a3aa087a2eabd112f9", "d4633fea1ede9865ff0e6e5b6ce75f66");
        this.database = database_Impl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
        // Column affinity, NOT NULL and DEFAULT text here must match the TableInfo.Column entries
        // in onValidateSchema, or opening fails validation.
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `configuration_wearos` (`configId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiUrl` TEXT, `socketUrl` TEXT, `apiBasicAuthUser` TEXT, `apiBasicAuthPassword` TEXT, `debug` INTEGER NOT NULL, `showAttributeIcons` INTEGER NOT NULL, `searchForUpdates` INTEGER NOT NULL, `useWebsocket` INTEGER NOT NULL, `useWebsocketInApp` INTEGER NOT NULL, `pullInterval` INTEGER NOT NULL, `offlineMode` INTEGER NOT NULL, `userName` TEXT DEFAULT '', `apiKey` TEXT, `apiKeyId` INTEGER, `lastSelectedProfile` INTEGER NOT NULL, `gridViewForAttributeSelection` INTEGER NOT NULL DEFAULT 0, `extraActionScreenStart` INTEGER NOT NULL DEFAULT 0, `indicateInternetConnectivity` INTEGER NOT NULL DEFAULT 0)");
        // The composite primary key allows one row per tile and attribute pair, so inserting the
        // same pair twice violates the key.
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `tile_attribute` (`tile` INTEGER NOT NULL, `attribute` INTEGER NOT NULL, PRIMARY KEY(`tile`, `attribute`))");
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `widgetAttributeConfiguration` (`id` TEXT NOT NULL, `widgetId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `iconColor` TEXT NOT NULL, `mode` INTEGER NOT NULL, `showResponse` INTEGER NOT NULL, `text` TEXT, `textColor` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows here go away with their widgetAttributeConfiguration row through ON DELETE CASCADE,
        // which SQLite enforces only while foreign_keys is on, as onOpen sets it.
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `widgetParameter` (`widgetAttributeId` TEXT NOT NULL, `parameterId` INTEGER NOT NULL, `value` TEXT, `presetName` TEXT, PRIMARY KEY(`widgetAttributeId`, `parameterId`), FOREIGN KEY(`widgetAttributeId`) REFERENCES `widgetAttributeConfiguration`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the single identity-hash row, and INSERT OR REPLACE keeps it at one row
        // when tables are created again.
        SQLite.execSQL(supportDatabase, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b6f974623c996a3aa087a2eabd112f9')");
    }

    /**
     * Drops the four data tables but leaves room_master_table; IF EXISTS lets each step pass when
     * the table is already gone.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
        SQLite.execSQL(supportDatabase, "DROP TABLE IF EXISTS `configuration_wearos`");
        SQLite.execSQL(supportDatabase, "DROP TABLE IF EXISTS `tile_attribute`");
        SQLite.execSQL(supportDatabase, "DROP TABLE IF EXISTS `widgetAttributeConfiguration`");
        SQLite.execSQL(supportDatabase, "DROP TABLE IF EXISTS `widgetParameter`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
        // Foreign-key enforcement is a per-connection setting in SQLite, so it is set on every
        // open, before the database is told the connection is ready.
        SQLite.execSQL(supportDatabase, "PRAGMA foreign_keys = ON");
        int i = Database_Impl.RESERVED;
        this.database.onConnectionOpened(supportDatabase);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
    }

    /**
     * Runs before migrations and drops any FTS sync triggers through Room's DBUtil.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
        DBUtil.dropFtsSyncTriggers(supportDatabase);
    }

    /**
     * Each block builds the expected TableInfo and compares it with TableInfo.read; the first
     * table that differs ends the check with false and a message holding both descriptions, and
     * only when all four match is the result true with no message.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection supportDatabase) {
        supportDatabase.getClass();
        Map<String, TableInfo.Column> map = new LinkedHashMap<>();
        // Column arguments are name, type affinity, not-null flag, primary-key position (0 outside
        // the key), default value as SQL text, and a created-from code, which is 1 for every
        // column here.
        map.put("configId", new TableInfo.Column("configId", "INTEGER", true, 1, null, 1));
        map.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", false, 0, null, 1));
        map.put("socketUrl", new TableInfo.Column("socketUrl", "TEXT", false, 0, null, 1));
        map.put("apiBasicAuthUser", new TableInfo.Column("apiBasicAuthUser", "TEXT", false, 0, null, 1));
        map.put("apiBasicAuthPassword", new TableInfo.Column("apiBasicAuthPassword", "TEXT", false, 0, null, 1));
        map.put("debug", new TableInfo.Column("debug", "INTEGER", true, 0, null, 1));
        map.put("showAttributeIcons", new TableInfo.Column("showAttributeIcons", "INTEGER", true, 0, null, 1));
        map.put("searchForUpdates", new TableInfo.Column("searchForUpdates", "INTEGER", true, 0, null, 1));
        map.put("useWebsocket", new TableInfo.Column("useWebsocket", "INTEGER", true, 0, null, 1));
        map.put("useWebsocketInApp", new TableInfo.Column("useWebsocketInApp", "INTEGER", true, 0, null, 1));
        map.put("pullInterval", new TableInfo.Column("pullInterval", "INTEGER", true, 0, null, 1));
        map.put("offlineMode", new TableInfo.Column("offlineMode", "INTEGER", true, 0, null, 1));
        // Default values are given as the SQL text written in the DDL, quotes included, so this
        // entry carries the quoted literal from userName's DEFAULT clause.
        map.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, "''", 1));
        map.put("apiKey", new TableInfo.Column("apiKey", "TEXT", false, 0, null, 1));
        map.put("apiKeyId", new TableInfo.Column("apiKeyId", "INTEGER", false, 0, null, 1));
        map.put("lastSelectedProfile", new TableInfo.Column("lastSelectedProfile", "INTEGER", true, 0, null, 1));
        // These three columns have DEFAULT 0 in the DDL, so their expected default is the text 0;
        // the other not-null columns have none.
        map.put("gridViewForAttributeSelection", new TableInfo.Column("gridViewForAttributeSelection", "INTEGER", true, 0, "0", 1));
        map.put("extraActionScreenStart", new TableInfo.Column("extraActionScreenStart", "INTEGER", true, 0, "0", 1));
        map.put("indicateInternetConnectivity", new TableInfo.Column("indicateInternetConnectivity", "INTEGER", true, 0, "0", 1));
        // This table declares no foreign keys or indices, so both sets stay empty; one found on
        // the table but absent here would make the comparison fail.
        LinkedHashSet<TableInfo.ForeignKey> linkedHashSet = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> linkedHashSet2 = new LinkedHashSet<>();
        TableInfo expected = new TableInfo("configuration_wearos", map, linkedHashSet, linkedHashSet2);
        TableInfo found = TableInfo.read(supportDatabase, "configuration_wearos");
        if (!expected.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, "configuration_wearos(de.ixvirex.rpdb.android.shared.models.WearOsConfiguration).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        Map<String, TableInfo.Column> map2 = new LinkedHashMap<>();
        // Positions 1 and 2 mirror the order in PRIMARY KEY(tile, attribute); swapping them would
        // fail the comparison.
        map2.put("tile", new TableInfo.Column("tile", "INTEGER", true, 1, null, 1));
        map2.put("attribute", new TableInfo.Column("attribute", "INTEGER", true, 2, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> linkedHashSet3 = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> linkedHashSet4 = new LinkedHashSet<>();
        TableInfo expected2 = new TableInfo("tile_attribute", map2, linkedHashSet3, linkedHashSet4);
        TableInfo found2 = TableInfo.read(supportDatabase, "tile_attribute");
        if (!expected2.equals(found2)) {
            return new RoomOpenDelegate.ValidationResult(false, "tile_attribute(de.ixvirex.rpdb.android.shared.models.TileAttribute).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        Map<String, TableInfo.Column> map3 = new LinkedHashMap<>();
        // id is the TEXT primary key, so it has position 1 while every other column has 0.
        map3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        map3.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 0, null, 1));
        map3.put("attributeId", new TableInfo.Column("attributeId", "INTEGER", true, 0, null, 1));
        map3.put("iconColor", new TableInfo.Column("iconColor", "TEXT", true, 0, null, 1));
        map3.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        map3.put("showResponse", new TableInfo.Column("showResponse", "INTEGER", true, 0, null, 1));
        map3.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        map3.put("textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, 1));
        LinkedHashSet<TableInfo.ForeignKey> linkedHashSet5 = new LinkedHashSet<>();
        LinkedHashSet<TableInfo.Index> linkedHashSet6 = new LinkedHashSet<>();
        TableInfo expected3 = new TableInfo("widgetAttributeConfiguration", map3, linkedHashSet5, linkedHashSet6);
        TableInfo found3 = TableInfo.read(supportDatabase, "widgetAttributeConfiguration");
        if (!expected3.equals(found3)) {
            return new RoomOpenDelegate.ValidationResult(false, "widgetAttributeConfiguration(de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        }
        Map<String, TableInfo.Column> map4 = new LinkedHashMap<>();
        map4.put("widgetAttributeId", new TableInfo.Column("widgetAttributeId", "TEXT", true, 1, null, 1));
        map4.put("parameterId", new TableInfo.Column("parameterId", "INTEGER", true, 2, null, 1));
        map4.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        map4.put("presetName", new TableInfo.Column("presetName", "TEXT", false, 0, null, 1));
        Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, matching the FOREIGN KEY clause in
        // createAllTables.
        foreignKeys.add(new TableInfo.ForeignKey("widgetAttributeConfiguration", "CASCADE", "NO ACTION", CollectionsKt.listOf("widgetAttributeId"), CollectionsKt.listOf("id")));
        LinkedHashSet<TableInfo.Index> linkedHashSet7 = new LinkedHashSet<>();
        TableInfo expected4 = new TableInfo("widgetParameter", map4, foreignKeys, linkedHashSet7);
        TableInfo found4 = TableInfo.read(supportDatabase, "widgetParameter");
        // The last table inverts the test: a match here means all four tables passed.
        if (expected4.equals(found4)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, "widgetParameter(de.ixvirex.rpdb.android.shared.models.WidgetParameter).\n Expected:\n" + expected4 + "\n Found:\n" + found4);
    }
}
