/*
 * Adapts an Android SQLiteProgram to BaseExecutable by passing each bind, clear and close call
 * straight to the wrapped program, which must not be null.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramStatement implements BaseExecutable {
    public final SQLiteProgram mDelegate;

    public SqliteProgramStatement(SQLiteProgram program) {
        program.getClass();
        this.mDelegate = program;
    }

    /**
     * Indices pass through unchanged, so they follow SQLiteProgram's 1-based parameter numbering.
     */
    @Override // app.core.BaseExecutable
    public final void bindDouble(int index, double value) {
        this.mDelegate.bindDouble(index, value);
    }

    @Override // app.core.BaseExecutable
    public final void bindNull(int index) {
        this.mDelegate.bindNull(index);
    }

    @Override // app.core.BaseExecutable
    public final void close() {
        this.mDelegate.close();
    }

    @Override // app.core.BaseExecutable
    public final void bindLong(int index, long value) {
        this.mDelegate.bindLong(index, value);
    }

    @Override // app.core.BaseExecutable
    public final void clearBindings() {
        this.mDelegate.clearBindings();
    }

    /**
     * The interface takes the value first, but SQLiteProgram takes the index first, so the
     * arguments are swapped here.
     */
    @Override // app.core.BaseExecutable
    public final void bindBlob(byte[] value, int index) {
        this.mDelegate.bindBlob(index, value);
    }

    @Override // app.core.BaseExecutable
    public final void bindString(int index, String value) {
        // A null string fails here with NullPointerException instead of being bound; bindNull is
        // the way to bind SQL NULL.
        value.getClass();
        this.mDelegate.bindString(index, value);
    }
}
