/*
 * Comparable major.minor version backed by a VersionProto, where equality, hashing and ordering
 * all use just the two numbers. The static CEL_EXPRESSION_VERSION is built through a
 * VersionInfoBuilder: each setter on the message k is preceded by f on the proto builder and
 * mirrored into the recorder, and then d produces the message.
 */
package app.core;

import java.util.Objects;
import app.core.ri1;

public final class VersionInfo implements Comparable {
    public final VersionProto proto;

    public static final VersionInfo CEL_EXPRESSION_VERSION;

    static {
        VersionInfoBuilder builder = new VersionInfoBuilder();
        ri1 protoBuilder = builder.protoBuilder;
        protoBuilder.f();
        VersionProto.setMajor((VersionProto) protoBuilder.k, 1);
        FieldRecorder recorder = builder.recorder;
        // Recorded as (1, 1) for major and later (2, 600) for minor, so the constant is version
        // 1.600.
        recorder.record(1, 1);
        protoBuilder.f();
        VersionProto.setMinor((VersionProto) protoBuilder.k, 600);
        recorder.record(2, 600);
        CEL_EXPRESSION_VERSION = new VersionInfo((VersionProto) protoBuilder.d());
    }

    public VersionInfo(VersionProto proto) {
        this.proto = proto;
    }

    @Override
    public final int compareTo(Object other) {
        // other must be a VersionInfo; any other type throws ClassCastException.
        VersionInfo info = (VersionInfo) other;
        VersionProto own = this.proto;
        int major = own.getMajor();
        VersionProto theirs = info.proto;
        // Major decides unless the two are equal, and then minor decides: 1.600 against 1.700 is
        // negative, and 2.0 against 1.600 is positive.
        if (major == theirs.getMajor()) {
            return Integer.compare(own.getMinor(), theirs.getMinor());
        }
        return Integer.compare(own.getMajor(), theirs.getMajor());
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VersionInfo) {
                VersionProto theirs = ((VersionInfo) other).proto;
                VersionProto own = this.proto;
                if (own.getMajor() == theirs.getMajor() && own.getMinor() == theirs.getMinor()) {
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
        VersionProto own = this.proto;
        // Hashes the same two numbers that equals compares, so equal versions hash alike.
        Object[] values = new Object[]{own.getMajor(), own.getMinor()};
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        VersionProto own = this.proto;
        return "VersionInfo{major=" + own.getMajor() + ", minor=" + own.getMinor() + "}";
    }
}
