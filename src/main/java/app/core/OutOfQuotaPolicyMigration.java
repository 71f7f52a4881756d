/*
 * Room schema migration from version 11 to 12 that adds an integer column to the workspec table.
 */
package app.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OutOfQuotaPolicyMigration extends Migration {
    public static final OutOfQuotaPolicyMigration MIGRATION_11_12 = new OutOfQuotaPolicyMigration(11, 12);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // DEFAULT 0 gives existing rows a value, which SQLite needs before it will add a NOT NULL
        // column.
        database.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
    }

    public OutOfQuotaPolicyMigration(int i, int i1) {
        super(i, i1);
    }
}
