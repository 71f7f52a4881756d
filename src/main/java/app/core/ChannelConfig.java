/*
 * Holds the default channel buffer size, read from a system property that defaults to 64.
 */
package app.core;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class ChannelConfig {
    public static final ChannelConfig INSTANCE = new ChannelConfig();
    /**
     * The property value must lie in 1..2147483646, which fits in an int.
     */
    public static final int DEFAULT_BUFFER = (int) SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
