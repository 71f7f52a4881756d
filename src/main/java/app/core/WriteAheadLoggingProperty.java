/*
 * Singleton property reference to Database2's isWriteAheadLoggingEnabled getter. get casts the
 * receiver to Database2 and returns the boolean that call gives.
 */
package app.core;

public final class WriteAheadLoggingProperty extends PropertyReferenceBase {
    public static final WriteAheadLoggingProperty INSTANCE = new WriteAheadLoggingProperty(Database2.class, "isWriteAheadLoggingEnabled", "isWriteAheadLoggingEnabled()Z", 0);

    public WriteAheadLoggingProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        return ((Database2) receiver).isWriteAheadLoggingEnabled();
    }
}
