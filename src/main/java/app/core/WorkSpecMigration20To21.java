/*
 * Room migration from schema version 20 to 21 that adds a required_network_request column to
 * WorkSpec.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class WorkSpecMigration20To21 extends Migration {

    public WorkSpecMigration20To21() {
        super(20, 21);
    }

    @Override
    public final void migrate(SQLiteConnection database) {
        database.getClass();
        // The NOT NULL column needs a default so that existing rows stay valid.
        SQLite.execSQL((database), "ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
