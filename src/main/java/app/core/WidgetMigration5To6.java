/*
 * Room migration from schema version 5 to 6 that creates two tables. The first holds per-widget
 * attribute settings keyed by a text id. The second holds parameter values keyed by that id plus a
 * parameter id, and its foreign key cascades deletes from the first table. IF NOT EXISTS makes a
 * repeated run harmless but leaves any existing table of that name unchanged.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class WidgetMigration5To6 extends Migration {
    public WidgetMigration5To6() {
        super(5, 6);
    }

    @Override
    public final void migrate(SQLiteConnection supportDatabase) {
        // getClass is called only to fail with NullPointerException on a null connection before
        // any SQL runs.
        supportDatabase.getClass();
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `widgetAttributeConfiguration` (`id` TEXT NOT NULL, `widgetId` INTEGER NOT NULL, `attributeId` INTEGER NOT NULL, `iconColor` TEXT NOT NULL, `mode` INTEGER NOT NULL, `showResponse` INTEGER NOT NULL, `text` TEXT, `textColor` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite primary key allows only one value per parameter for each widget attribute,
        // and deleting a configuration row deletes its parameters through the cascade.
        SQLite.execSQL(supportDatabase, "CREATE TABLE IF NOT EXISTS `widgetParameter` (`widgetAttributeId` TEXT NOT NULL, `parameterId` INTEGER NOT NULL, `value` TEXT, `presetName` TEXT, PRIMARY KEY(`widgetAttributeId`, `parameterId`), FOREIGN KEY(`widgetAttributeId`) REFERENCES `widgetAttributeConfiguration`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
