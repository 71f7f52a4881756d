/*
 * Lazily creates one shared ContextHolder and hands it out to every caller, building it from the
 * application context when one exists.
 */
package app.core;

import android.content.Context;

public class DatabaseHolder {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();

    public ContextHolder database ;

    public static ContextHolder getDatabase(Context context) {
        // The lock lets only one caller create the holder; later calls return it and ignore their
        // context.
        synchronized (INSTANCE) {
            if (INSTANCE.database == null) {
                INSTANCE.database = new ContextHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            return INSTANCE.database;
        }
    }
}
