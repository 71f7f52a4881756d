package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceKey {
    public final int code;

    // Bits 2 and 4 of the mask select the default (null) for the two strings.
    public ResourceKey(int code, String fontSize, String fontFamily, int mask,
            DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? (String) null : fontSize, (mask & 4) != 0 ? (String) null : fontFamily);
    }

    public ResourceKey(int code, String fontSize, String fontFamily) { this.code = code; }
}
