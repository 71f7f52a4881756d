/*
 * Serialized form of a regex: on deserialization, readResolve compiles pattern with flags and
 * substitutes a CompiledPattern wrapping the result for this object.
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SerializedPattern implements Serializable {

    private static final long serialVersionUID = 0;
    public int flags;
    public String pattern;

    static {
        new PatternFactory(null);
    }

    /**
     * Serialization returns this method's result instead of the read object, and Pattern.compile
     * throws on a null or malformed pattern.
     */
    private final Object readResolve() {
        String regex = pattern;
        int compileFlags = flags;
        return new CompiledPattern(Objects.requireNonNull(Pattern.compile(regex, compileFlags)));
    }
}
