package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Automatic migration from schema version 3 to 4: the grid view option.
 */
public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "ALTER TABLE `configuration_wearos` ADD COLUMN `gridViewForAttributeSelection` INTEGER NOT NULL DEFAULT 0");
    }
}
