/*
 * Reads a value from the bound receiver: indices 0 and 1 return the receiver's current state
 * value, and any other index returns the receiver's simple class name.
 */
package app.core;

public final class ReceiverGetter extends PropertyRef {
    public final int switching_field;

    /**
     * The first int goes to the superclass and the last one selects the branch of get.
     */
    public ReceiverGetter(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(obj, cls, str, str2, i);
        this.switching_field = i2;
    }

    @Override
    public final Object get() {
        switch (this.switching_field) {
            case 0:
                return ((MutableValueState) this.receiver).getValue();
            case 1:
                return ((MutableValueState) this.receiver).getValue();
            default:
                return this.receiver.getClass().getSimpleName();
        }
    }
}
