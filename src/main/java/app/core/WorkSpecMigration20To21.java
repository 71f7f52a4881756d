package app.core;

public final class WorkSpecMigration20To21 extends Migration {

    public WorkSpecMigration20To21() {
        super(20, 21);
    }

    @Override
    public final void migrate(SupportDatabase database) {
        database.getClass();
        // NOT NULL needs a default, so existing rows receive an empty blob.
        SqlHelper.execSql((database), "ALTER TABLE `WorkSpec` ADD COLUMN `required_network_request` BLOB NOT NULL DEFAULT x''");
    }
}
