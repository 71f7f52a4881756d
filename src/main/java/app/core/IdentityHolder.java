/*
 * Holds one value; resolve ignores both arguments and returns the holder itself.
 */
package app.core;

public final class IdentityHolder extends NodeLink implements ValueResolver {
    public Object value;

    public IdentityHolder(Object value) {
        this.value = value;
    }

    @Override
    public final Object resolve(ConstraintCallback measureScope, Object scope) {
        return this;
    }
}
