/*
 * JSON adapter that writes null for every value and reads by consuming a null token, always
 * returning null.
 */
package app.core;

public final class NullSafeAdapter extends AdapterBase {
    @Override
    public final void write(JsonWriter out, Object value) {
        out.nullValue();
    }

    public final String toString() {
        return "AnonymousOrNonStaticLocalClassAdapter";
    }

    @Override
    public final Object read(JsonReader in) {
        in.nextNull();
        return null;
    }
}
