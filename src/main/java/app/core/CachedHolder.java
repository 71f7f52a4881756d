/*
 * Holds one process-wide AtomicReference, starting at DefaultValues.INITIAL, that any code can
 * read or swap atomically.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class CachedHolder {
           public static final AtomicReference cachedValue = new AtomicReference<>(DefaultValues.INITIAL);
}
