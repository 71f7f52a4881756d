/*
 * Reads and writes the configuration_wearos table through Room's DBUtil.performBlocking, which
 * lends a connection to the lambda. Queries run read-only and without a transaction, while changes
 * run in a write transaction. latest maps the row with the highest configId into a
 * WearOsConfiguration through the text and flag helpers. insert goes through the DaoQueries
 * helper, and update uses that helper's parameter binding. deleteOthers removes every row except
 * the one with the given configId.
 */
package de.ixvirex.rpdb.android.shared.persistence;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

import app.core.ConfigRepository;
import app.core.DaoQueries;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Repository over the shared RoomDatabase. Each instance builds its own DaoQueries with selector
 * 0, and that selector is what sets it apart from the other DAOs.
 */
public final class ConfigDao implements ConfigRepository {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    /**
     * Shared by insert and update; update depends on its binding order matching the SET list of
     * the UPDATE statement.
     */
    public final DaoQueries queries;

    public ConfigDao(RoomDatabase database) {
        this.database = database;
        queries = new DaoQueries(0);
    }

    @Override
    public final WearOsConfiguration latest() {
        return DBUtil.performBlocking(database, true, false, connection -> {
            // The highest configId wins. On an empty table step() returns false and latest returns
            // null instead of reading columns.
            SQLiteStatement statement = connection.prepare("SELECT * FROM configuration_wearos ORDER BY configId DESC LIMIT 1");
            try {
                if (!statement.step()) {
                    return null;
                }
                // apiKeyId is the only numeric column checked for NULL, so it alone becomes a
                // nullable Long. Every column is found by name with getColumnIndexOrThrow, so a
                // missing column makes the whole read throw.
                int apiKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apiKeyId");
                // Arguments follow the constructor order of WearOsConfiguration. pullInterval is
                // narrowed from long to int, so a stored value above Integer.MAX_VALUE would wrap.
                return new WearOsConfiguration(
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "configId")),
                        text(statement, "apiUrl"),
                        text(statement, "socketUrl"),
                        text(statement, "apiBasicAuthUser"),
                        text(statement, "apiBasicAuthPassword"),
                        flag(statement, "debug"),
                        flag(statement, "showAttributeIcons"),
                        flag(statement, "searchForUpdates"),
                        flag(statement, "useWebsocket"),
                        flag(statement, "useWebsocketInApp"),
                        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pullInterval")),
                        flag(statement, "offlineMode"),
                        text(statement, "userName"),
                        text(statement, "apiKey"),
                        statement.isNull(apiKeyId) ? null : statement.getLong(apiKeyId),
                        statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSelectedProfile")),
                        flag(statement, "gridViewForAttributeSelection"),
                        flag(statement, "extraActionScreenStart"),
                        flag(statement, "indicateInternetConnectivity"));
            } finally {
                // The finally block releases the prepared statement even when a column lookup
                // throws halfway through the mapping.
                statement.close();
            }
        });
    }

    @Override
    public final void deleteOthers(long configId) {
        DBUtil.performBlocking(database, false, true, connection -> {
            // Deleting every configId other than the bound one leaves at most that row. If no row
            // has that id, the table ends up empty.
            SQLiteStatement statement = connection.prepare("DELETE FROM configuration_wearos WHERE configId <> ?");
            try {
                statement.bindLong(1, configId);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final void insert(WearOsConfiguration configuration) {
        // The INSERT statement and its conflict handling live in DaoQueries; this lambda only
        // supplies the write transaction.
        DBUtil.performBlocking(database, false, true, connection -> {
            queries.insert(connection, configuration);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void update(WearOsConfiguration configuration) {
        DBUtil.performBlocking(database, false, true, connection -> {
            // The row is matched by configId at parameter 20, and the same configuration's
            // configId is also written into the SET list, so the key never changes. UPDATE OR
            // ABORT with no matching row changes nothing and raises no error.
            SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `configuration_wearos` SET `configId` = ?,`apiUrl` = ?,`socketUrl` = ?,`apiBasicAuthUser` = ?,`apiBasicAuthPassword` = ?,`debug` = ?,`showAttributeIcons` = ?,`searchForUpdates` = ?,`useWebsocket` = ?,`useWebsocketInApp` = ?,`pullInterval` = ?,`offlineMode` = ?,`userName` = ?,`apiKey` = ?,`apiKeyId` = ?,`lastSelectedProfile` = ?,`gridViewForAttributeSelection` = ?,`extraActionScreenStart` = ?,`indicateInternetConnectivity` = ? WHERE `configId` = ?");
            try {
                // The SET list has the insert's column order, so the insert binding fills 1 to 19.
                queries.bind(statement, configuration);
                statement.bindLong(20, configuration.getConfigId());
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * SQL NULL becomes Java null. Only non-null values go through getText.
     */
    private static String text(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    /**
     * Booleans are stored as integers. Any non-zero value, such as 1 or 2, reads as true, and 0
     * reads as false.
     */
    private static boolean flag(SQLiteStatement statement, String column) {
        return statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column)) != 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
