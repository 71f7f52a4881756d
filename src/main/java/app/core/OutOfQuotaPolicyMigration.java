package app.core;

import app.core.hi4;
import app.core.qi2;

public final class OutOfQuotaPolicyMigration extends qi2 {
    /**
     * Upgrades the schema from version 11 to 12.
     */
    public static final OutOfQuotaPolicyMigration MIGRATION_11_12 = new OutOfQuotaPolicyMigration(11, 12);

    @Override
    public final void b(hi4 database) {
        // DEFAULT 0 lets rows already in workspec satisfy NOT NULL.
        database.r("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
    }

    public OutOfQuotaPolicyMigration(int i, int i1) {
        super(i, i1);
    }
}
