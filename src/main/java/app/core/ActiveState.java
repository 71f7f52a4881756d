/*
 * Singleton state whose text form is "Active"; the static block creates its only instance.
 */
package app.core;

public final class ActiveState implements State
{
    public static final ActiveState INSTANCE;
    
    @Override
    public final String toString() {
        return "Active";
    }
    
    static {
        INSTANCE = new ActiveState();
    }
}
