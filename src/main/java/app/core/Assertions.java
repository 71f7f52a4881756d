/*
 * Static helpers that build an exception message by plain string concatenation and throw it, so a
 * call site needs only one line to fail. Each helper puts the message text first and the values
 * after it, with no separators. Instances do a separate job: one object serves as a view animator
 * callback, a double converter and a disable check. Only updateView reads kind; the other two
 * interface methods return fixed or unchanged values.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import java.io.IOException;

public final class Assertions implements ViewPropertyUpdater, DoubleConverter, DisableCheck {
    /**
     * Selects the view property that updateView writes; the other interface methods ignore it.
     */
    public final int kind;

    /**
     * Always throws, so a caller can put it where control must not continue and follow it with a
     * return that is never reached, as ProvidedValue.getValue does.
     */
    public static void throwUnreachable() {
        throw new NothingValueException();
    }

    /**
     * The value argument comes first but is written last: (3, "bad index ") gives "bad index 3".
     */
    public static void throwIllegalStateWithIndex(int index, String message) {
        String string = message + index;
        throw new IllegalStateException(string.toString());
    }

    /**
     * The three values are joined with nothing between them: ("a", 1, "b") gives "a1b". A null
     * value appears as the text "null". The cause is kept on the new exception.
     */
    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        throw new IllegalStateException("" + first + second + third, cause);
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * IOException is checked, so it is thrown, caught and passed back out through sneakyThrow. The
     * caller still gets the IOException itself, not a wrapper, and this method needs no throws
     * clause.
     */
    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateFormatted(String message, Object first, Object second) {
        throw new IllegalStateException(message + first + second);
    }

    public static void throwIllegalStateWithFourValues(String message, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(message + first + second + third + fourth);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwHalt() {
        throw new HaltException();
    }

    /**
     * Only a closing double quote is added after the value, so any opening quote has to come from
     * the message: ("x", "bad name \"") gives: bad name "x".
     */
    public static void throwIllegalArgumentQuoted(Object value, String message) {
        String string = message + value + '"';
        throw new IllegalArgumentException(string.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgumentFormatted(String message, Object first, Object second) {
        throw new IllegalArgumentException(message + first + second);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalStateWithPrefix(Object value, String message) {
        throw new IllegalStateException((message + value).toString());
    }

    public static void throwUnsupportedWithMessage(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalStateConcatenated(String message, Object first, Object second) {
        String string = message + first + second;
        throw new IllegalStateException(string.toString());
    }

    public static void throwIllegalStateNoSuffix(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /**
     * This is the only helper here with a throws clause, so callers must handle or declare
     * FailureException.
     */
    public static void throwFailure(String message) throws FailureException {
        throw new FailureException(message);
    }

    public static void throwIllegalArgumentConcatenated(String message, Object first, Object second) {
        String string = message + first + second;
        throw new IllegalArgumentException(string.toString());
    }

    public static void throwIllegalStateAppended(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        String string = message + value;
        throw new IllegalStateException(string.toString());
    }

    public static void throwIllegalArgumentMessage(Object value, String message) {
        String string = message + value;
        throw new IllegalArgumentException(string.toString());
    }

    public Assertions(int i) {
        this.kind = i;
    }

    /**
     * Kind 14 sets translationX, 15 sets translationY and 16 sets scaleX and scaleY to one value.
     * Any other kind sets alpha. In every branch the animated value must be a Float, or the cast
     * throws ClassCastException.
     */
    @Override
    public void updateView(ValueAnimator animation, View view) {
        switch (this.kind) {
            case 14:
                view.setTranslationX(((Float) animation.getAnimatedValue()).floatValue());
                return;
            case 15:
                view.setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
                return;
            case 16: {
                float fFloatValue = ((Float) animation.getAnimatedValue()).floatValue();
                view.setScaleX(fFloatValue);
                view.setScaleY(fFloatValue);
                return;
            }
            default:
                view.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
                return;
        }
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    /**
     * Returns its input unchanged, so the conversion is the identity.
     */
    @Override
    public double convert(double d) {
        ConversionTable.Entry entry = ConversionTable.DEFAULT_ENTRY;
        return d;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast checks nothing and the original throwable goes
        // out as it is. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)".
        throw (T) thrown;
    }
}
