package app.core;

public final class DatabaseQueryProvider implements ActionType {
    public TextLookup database;
    public String sql;
    public final int tag;

    public DatabaseQueryProvider(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        int tag = this.tag;
        TextLookup db = this.database;
        switch (tag) {
            case 0:
                SupportDatabase openDatabase = db.findText(this.sql);
                Errors.exec(openDatabase, "PRAGMA query_only = 1");
                return openDatabase;
            default:
                return db.findText(this.sql);
        }
    }
}
