/*
 * Room runs this when it upgrades a database from version 4 to 5. It adds two integer flag columns
 * to the configuration table, and rows already there read 0 for both.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Automatic migration from schema version 4 to 5: the start-screen and connectivity options.
 */
public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        // SQLite only allows a NOT NULL column to be added to a table that already has rows if it
        // has a non-null default.
        SQLite.execSQL(connection, "ALTER TABLE `configuration_wearos` ADD COLUMN `extraActionScreenStart` INTEGER NOT NULL DEFAULT 0");
        SQLite.execSQL(connection, "ALTER TABLE `configuration_wearos` ADD COLUMN `indicateInternetConnectivity` INTEGER NOT NULL DEFAULT 0");
    }
}
