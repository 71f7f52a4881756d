/*
 * Pairs a freshly created handle map with a fixed object key for each instance.
 */
package app.core;

public final class CacheKeyHolder {
    public final HandleMap lazyHandle = HandleMaps.create();
    public final ObjectKey cacheKey = new ObjectKey(-99296494);

}
