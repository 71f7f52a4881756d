/*
 * Room migration from schema 17 to 18 that adds two NOT NULL integer columns to WorkSpec. Each
 * column has a default, so existing rows get a value and meet the constraint.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration17To18 extends Migration {
    public Migration17To18() {
        super(17, 18);
    }

    @Override
    public final void migrate(SQLiteConnection db) {
        // The default value equals Long.MAX_VALUE.
        SQLite.execSQL(db, "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807");
        SQLite.execSQL(db, "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0");
    }
}
