package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Automatic migration from schema version 2 to 3: the table of tile attributes.
 */
public final class Migration2To3 extends Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tile_attribute` (`tile` INTEGER NOT NULL, `attribute` INTEGER NOT NULL, PRIMARY KEY(`tile`, `attribute`))");
    }
}
