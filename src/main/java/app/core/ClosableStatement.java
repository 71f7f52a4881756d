/*
 * Base for statements that keep a database, their SQL text and a closed flag; here clearBindings
 * and reset do nothing but run checkOpen.
 */
package app.core;

public abstract class ClosableStatement implements Statement {
    public static final Companion companion = new Companion(null);
    public final Database2 database;
    public boolean closed;
    public final String sql;

    public ClosableStatement(Database2 database, String sql, DefaultArgsMarker marker) {
        this.database = database;
        this.sql = sql;
    }

    /**
     * Returns quietly while closed is false; once it is set, every guarded call fails with the
     * "statement is closed" error.
     */
    public final void checkOpen() {
        if (!this.closed) return;
        Errors.fail(21, "statement is closed");
        throw null;
    }

    @Override
    public void clearBindings() {
        checkOpen();
    }

    @Override
    public void reset() {
        checkOpen();
    }

    public static final class Companion {
        public Companion(DefaultArgsMarker marker) {
        }
    }
}
