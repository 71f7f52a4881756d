/*
 * Wraps a ContentDescription built from text, optionally carrying a ContentSource's click handler
 * and recorder value. Each constructor that returns normally ends in the (prop, flags) one, which
 * requires the proto to hold a value and passes any dynamic value to ek0.J. Equality and hashing
 * depend on prop alone, and the layout constraint is printed as null.
 */
package app.core;

import java.util.Objects;
import app.core.av1;
import app.core.ek0;
import app.core.ri1;

public final class LayoutString {
    public final ContentDescription prop;

    public LayoutString(String text) {
        this(new ContentDescriptionBuilder(text).build(), 0);
    }

    public LayoutString(ContentDescription prop, int flags) {
        this.prop = prop;
        ContentProto proto = prop.proto;
        // A proto without a value throws NullPointerException here, so no instance is created
        // around it.
        proto.getValue().getClass();
        if (proto.hasDynamicValue()) {
            ek0.J(proto.getDynamicValue());
        }
    }

    public LayoutString(String text, ContentSource actions, ContentFlags layoutConstraint) {
        throw null;
    }

    public LayoutString(String text, ContentSource format) {
        this(buildProp(text, format), 0);
    }

    // Builds the text proto and copies the source's click handler and fingerprint into it.
    private static ContentDescription buildProp(String text, ContentSource format) {
        ContentDescriptionBuilder builder = new ContentDescriptionBuilder(text);

        OnClickHandler handler = format.getOnClickHandler();
        ri1 protoBuilder = builder.protoBuilder;
        protoBuilder.f();
        ContentProto.setOnClickHandler((ContentProto) protoBuilder.k, handler);
        FieldRecorder recorder = format.getRecorder();
        // A null recorder throws here, after the click handler has already been written into the
        // proto.
        recorder.getClass();
        int aggregate = recorder.aggregate();
        // The recorder's aggregate is stored under key 2 of the builder's own recorder.
        builder.recorder.record(2, aggregate);

        return builder.build();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayoutString) {
                if (av1.h(this.prop, ((LayoutString) other).prop)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The second slot is a fixed null, the same layoutConstraint that toString prints.
        return Objects.hash(new Object[]{this.prop, null});
    }

    @Override
    public final String toString() {
        return "LayoutString(prop=" + this.prop + ", layoutConstraint=null)";
    }
}
