/*
 * Supplies Room's insert adapter with the SQL text and parameter binding for four tables, chosen
 * by kind. createQuery gives the statement and bind fills its ? placeholders from the entity, so
 * for each kind the column order in both must agree. Kinds other than 0, 4 and 5 all fall to the
 * widgetParameter insert, and bind casts the entity to that kind's model, so an entity of another
 * type throws ClassCastException.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import de.ixvirex.rpdb.android.shared.models.TileAttribute;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetAttributeConfiguration;
import de.ixvirex.rpdb.android.shared.models.WidgetParameter;

/**
 * Insert statements of the DAOs: 0 configuration_wearos, 4 tile_attribute,
 * 5 widgetAttributeConfiguration, 6 widgetParameter. bind numbers the columns in the order of
 * the INSERT column list.
 */
public final class DaoQueries extends EntityInsertAdapter {
    public final int kind;

    public DaoQueries(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The same kind selects both statement and binding, so one instance serves one table.
        switch (kind) {
            case 0:
                // A configId of 0 lets SQLite assign the next id; a known id replaces that row.
                return "INSERT OR REPLACE INTO `configuration_wearos` (`configId`,`apiUrl`,`socketUrl`,`apiBasicAuthUser`,`apiBasicAuthPassword`,`debug`,`showAttributeIcons`,`searchForUpdates`,`useWebsocket`,`useWebsocketInApp`,`pullInterval`,`offlineMode`,`userName`,`apiKey`,`apiKeyId`,`lastSelectedProfile`,`gridViewForAttributeSelection`,`extraActionScreenStart`,`indicateInternetConnectivity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                // OR ABORT makes a row that breaks a uniqueness constraint fail the statement
                // instead of replacing the stored row.
                return "INSERT OR ABORT INTO `tile_attribute` (`tile`,`attribute`) VALUES (?,?)";
            case 5:
                // Saving a widget again replaces its stored configuration.
                return "INSERT OR REPLACE INTO `widgetAttributeConfiguration` (`id`,`widgetId`,`attributeId`,`iconColor`,`mode`,`showResponse`,`text`,`textColor`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `widgetParameter` (`widgetAttributeId`,`parameterId`,`value`,`presetName`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                WearOsConfiguration config = (WearOsConfiguration) entity;
                statement.bindLong(1, config.getConfigId());
                bindText(statement, 2, config.getApiUrl());
                bindText(statement, 3, config.getSocketUrl());
                bindText(statement, 4, config.getApiBasicAuthUser());
                bindText(statement, 5, config.getApiBasicAuthPassword());
                // Booleans are stored as 1 or 0.
                statement.bindLong(6, config.getDebug() ? 1 : 0);
                statement.bindLong(7, config.getShowAttributeIcons() ? 1 : 0);
                statement.bindLong(8, config.getSearchForUpdates() ? 1 : 0);
                statement.bindLong(9, config.getUseWebsocket() ? 1 : 0);
                statement.bindLong(10, config.getUseWebsocketInApp() ? 1 : 0);
                statement.bindLong(11, config.getPullInterval());
                statement.bindLong(12, config.getOfflineMode() ? 1 : 0);
                bindText(statement, 13, config.getUserName());
                bindText(statement, 14, config.getApiKey());
                // apiKeyId is the only nullable number here; null is stored as SQL NULL.
                if (config.getApiKeyId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, config.getApiKeyId());
                }
                statement.bindLong(16, config.getLastSelectedProfile());
                statement.bindLong(17, config.getGridViewForAttributeSelection() ? 1 : 0);
                statement.bindLong(18, config.getExtraActionScreenStart() ? 1 : 0);
                statement.bindLong(19, config.getIndicateInternetConnectivity() ? 1 : 0);
                return;
            }
            case 4: {
                TileAttribute attribute = (TileAttribute) entity;
                statement.bindLong(1, attribute.getTile());
                statement.bindLong(2, attribute.getAttribute());
                return;
            }
            case 5: {
                WidgetAttributeConfiguration configuration = (WidgetAttributeConfiguration) entity;
                // id, iconColor and textColor go to bindText directly, while text goes through the
                // null-aware helper.
                statement.bindText(1, configuration.getId());
                statement.bindLong(2, configuration.getWidgetId());
                statement.bindLong(3, configuration.getAttributeId());
                statement.bindText(4, configuration.getIconColor());
                statement.bindLong(5, configuration.getMode());
                statement.bindLong(6, configuration.getShowResponse());
                bindText(statement, 7, configuration.getText());
                statement.bindText(8, configuration.getTextColor());
                return;
            }
            default: {
                WidgetParameter parameter = (WidgetParameter) entity;
                // Order follows widgetAttributeId, parameterId, value, presetName, as in the
                // default INSERT.
                statement.bindText(1, parameter.getWidgetAttributeId());
                statement.bindLong(2, parameter.getParameterId());
                bindText(statement, 3, parameter.getValue());
                bindText(statement, 4, parameter.getPresetName());
            }
        }
    }

    /**
     * Binds SQL NULL for a null string and the text otherwise.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
