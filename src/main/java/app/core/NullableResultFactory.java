/*
 * Creates ProvidedValue objects whose third argument is true exactly when the given value is null;
 * the other arguments are fixed.
 */
package app.core;

public final class NullableResultFactory extends ProvidableLocal {
    public NullableResultFactory(ThunkFunction thunkFunction) {
        super(thunkFunction);
    }

    @Override // app.core.ProvidableLocal
    public final ProvidedValue createValue(Object value) {
        return new ProvidedValue(this, value, value == null, null, null, null, false);
    }
}
