/*
 * A float mapping that returns each input unchanged.
 */
package app.core;

public final class IdentityConverter implements FloatMapping {
    @Override
    public final float convert(float value) {
        return value;
    }
}
