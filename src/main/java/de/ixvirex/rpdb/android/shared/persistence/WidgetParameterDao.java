/*
 * Persists widget attribute configurations in widgetAttributeConfiguration, looked up by a text id
 * or by widgetId, and their parameters in widgetParameter, linked through widgetAttributeId. Reads
 * map rows by column name, and readConfiguration is shared by the single lookup and the list
 * lookup. Writes go through two DaoQueries helpers, one per table, and deletes go through the
 * shared delete helper. Every method blocks in DBUtil.performBlocking: read-only for queries,
 * transactional for changes. Removing a configuration and removing its parameters are separate
 * calls, each with its own transaction.
 */
package de.ixvirex.rpdb.android.shared.persistence;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetParameter;

import java.util.ArrayList;
import java.util.List;

import app.core.DaoQueries;
import app.core.WidgetParameterRepository;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WidgetParameterDao implements WidgetParameterRepository {
    public static final Companion Companion = new Companion(null);

    public final RoomDatabase database;
    /**
     * Selector 5 serves configuration inserts that report an id, and selector 6 serves parameter
     * list inserts. Each table gets its own helper.
     */
    public final DaoQueries configurationQueries;
    public final DaoQueries parameterQueries;

    public WidgetParameterDao(RoomDatabase database) {
        this.database = database;
        configurationQueries = new DaoQueries(5);
        parameterQueries = new DaoQueries(6);
    }

    @Override
    public final WidgetAttributeConfiguration getConfiguration(String id) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM widgetAttributeConfiguration WHERE id = ?");
            try {
                statement.bindText(1, id);
                // Only the first matching row is mapped. When nothing matches, the result is null.
                return statement.step() ? readConfiguration(statement) : null;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final List<WidgetAttributeConfiguration> getConfigurations(int widgetId) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            // A widget with no configurations gives an empty list.
            SQLiteStatement statement = connection.prepare("SELECT * FROM widgetAttributeConfiguration WHERE widgetId = ?");
            try {
                statement.bindLong(1, widgetId);
                List<WidgetAttributeConfiguration> result = new ArrayList<>();
                while (statement.step()) {
                    result.add(readConfiguration(statement));
                }
                return result;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final List<WidgetParameter> getParameters(String widgetAttributeId) {
        return DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM widgetParameter WHERE widgetAttributeId = ?");
            try {
                statement.bindText(1, widgetAttributeId);
                // All four column indexes are resolved once, before the loop, and reused for every
                // row.
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetAttributeId");
                int parameterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parameterId");
                int valueColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
                int presetColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "presetName");
                List<WidgetParameter> result = new ArrayList<>();
                while (statement.step()) {
                    // widgetAttributeId and parameterId are read without a null check. value and
                    // presetName may be SQL NULL and then become Java null.
                    result.add(new WidgetParameter(statement.getText(idColumn), statement.getLong(parameterColumn),
                            statement.isNull(valueColumn) ? null : statement.getText(valueColumn),
                            statement.isNull(presetColumn) ? null : statement.getText(presetColumn)));
                }
                return result;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final long insertConfiguration(WidgetAttributeConfiguration configuration) {
        // Returns the id that the insert helper reports for the new configuration row, computed
        // inside the write transaction.
        return DBUtil.performBlocking(database, false, true,
                connection -> configurationQueries.insertAndReturnId(connection, configuration));
    }

    @Override
    public final void deleteConfiguration(String id) {
        delete("DELETE FROM widgetAttributeConfiguration WHERE id = ?", id);
    }

    @Override
    public final void insertParameters(List<WidgetParameter> parameters) {
        DBUtil.performBlocking(database, false, true, connection -> {
            parameterQueries.insert(connection, parameters);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void deleteParameters(String widgetAttributeId) {
        delete("DELETE FROM widgetParameter WHERE widgetAttributeId = ?", widgetAttributeId);
    }

    /**
     * Runs a DELETE with a single text parameter in its own write transaction. An id that matches
     * nothing deletes nothing and raises no error.
     */
    private void delete(String sql, String id) {
        DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare(sql);
            try {
                statement.bindText(1, id);
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * textColumn is resolved first because it is used twice, once for the null check and once for
     * the read. widgetId, mode and showResponse are narrowed to int. id, iconColor and textColor
     * are read without null checks.
     */
    private static WidgetAttributeConfiguration readConfiguration(SQLiteStatement statement) {
        int textColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
        return new WidgetAttributeConfiguration(
                statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
                (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "widgetId")),
                statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attributeId")),
                statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconColor")),
                (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mode")),
                (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showResponse")),
                statement.isNull(textColumn) ? null : statement.getText(textColumn),
                statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "textColor")));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
