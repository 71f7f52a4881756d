/*
 * Immutable holder for an optional private IME options string, with value equality, null-safe
 * hashing and a readable toString.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformImeOptions {

    public final String privateImeOptions;

    public PlatformImeOptions() {
        // Setting bit 0 of the mask makes the defaults constructor substitute null.
        this(null, 1, null);
    }

    public PlatformImeOptions(String privateImeOptions) {
        this.privateImeOptions = privateImeOptions;
    }

    public PlatformImeOptions(String privateImeOptions, int mask, DefaultConstructorMarker marker) {
        // With bit 0 set in mask, privateImeOptions becomes null whatever argument was passed.
        this((mask & 1) != 0 ? null : privateImeOptions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlatformImeOptions)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.privateImeOptions, ((PlatformImeOptions) other).privateImeOptions);
        }
    }

    @Override
    public final int hashCode() {
        String options = this.privateImeOptions;
        // A null string hashes to 0, which is consistent with equals treating two null strings as
        // equal.
        return options != null ? options.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("PlatformImeOptions(privateImeOptions=", this.privateImeOptions, ")");
    }
}
