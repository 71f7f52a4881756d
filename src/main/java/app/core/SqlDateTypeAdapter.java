package app.core;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Adapter for java.sql.Date. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
public final class SqlDateTypeAdapter extends ValueAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override public final ValueAdapter create(JsonCodec gson, TypeToken typeToken) {
            // Matches only the exact raw type java.sql.Date; returning null lets other factories
            // handle every other type, subclasses included.
            return typeToken.rawType == Date.class ? new SqlDateTypeAdapter() : null;
        }
    };

    /**
     * Month names follow the default locale, so written strings are read back reliably only where
     * the locale matches.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override public final Object read(JsonInput in) {
        // Token 9 marks a JSON null
        if (in.peekToken() == 9) {
            in.readNull();
            return null;
        }
        String s = in.readString();
        // Parsing and formatting share one formatter, so both lock on this adapter instance.
        synchronized (this) {
            TimeZone originalTimeZone = dateFormat.getTimeZone(); // Save the original time zone
            try {
                // The pattern has no time fields, so the result is midnight in the formatter's
                // time zone.
                return new Date(dateFormat.parse(s).getTime());
            } catch (ParseException e) {
                // The message carries the raw input and the JSON path to help locate bad data.
                throw new ValueParseException("Failed parsing '" + s + "' as SQL Date; at path " + in.previousPath(), e);
            } finally {
                dateFormat.setTimeZone(originalTimeZone); // Restore the original time zone after parsing
            }
        }
    }

    @Override public final void write(JsonOutput out, Object value) {
        Date date = (Date) value;
        if (date == null) {
            out.writeNull();
            return;
        }
        String dateFormatString;
        // Only the formatting call needs the lock; the string is written after it is released.
        synchronized (this) {
            dateFormatString = dateFormat.format(date);
        }
        out.writeString(dateFormatString);
    }
}
