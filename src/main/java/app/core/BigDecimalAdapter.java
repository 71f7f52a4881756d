/*
 * Converts JSON to and from BigDecimal. Reading parses a string token and passes a null token
 * through as null. Writing emits the value as a JSON number.
 */
package app.core;

import java.math.BigDecimal;

public class BigDecimalAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonInput reader) {
        // A kind-9 token is handled as null. It is consumed so the reader moves past it before
        // returning.
        if (reader.peekKind() == 9) {
            reader.consumeNull();
            return null;
        }
        String text = reader.readString();
        try {
            return Errors.parseBigDecimal(text);
        } catch (NumberFormatException e) {
            // A parse failure is reported with the text and the reader's path, and null is
            // returned instead of the exception propagating.
            ParseErrors.report(StringFormatter.concat("Failed parsing '", text, "' as BigDecimal; at path "), reader.getPath(), e);
            return null;
        }
    }

    @Override
    public final void write(JsonOutput writer, Object value) {
        writer.writeNumber((BigDecimal) value);
    }
}
