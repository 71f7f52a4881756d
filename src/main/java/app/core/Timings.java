/*
 * Immutable value object holding twenty long timing values with field-by-field equality. The
 * constructor takes them in a different order from the alphabetical field declarations, and equals
 * and hashCode both walk them in constructor order.
 */
package app.core;

public final class Timings {
    public final long backoff;
    public final long budget;
    public final long cacheTtl;
    public final long endTime;
    public final long expiry;
    public final long grace;
    public final long jitter;
    public final long lastSync;
    public final long lockTimeout;
    public final long maxDelay;
    public final long minDelay;
    public final long nextSync;
    public final long pollInterval;
    public final long quota;
    public final long retryDelay;
    public final long staleAfter;
    public final long startTime;
    public final long timeoutMs;
    public final long warnAfter;
    public final long window;

    /**
     * Arguments must be passed in this order, not the order the fields are declared; the trailing
     * DefaultArgsMarker is accepted but not stored.
     */
    public Timings(long startTime, long endTime, long lastSync, long nextSync, long retryDelay, long maxDelay, long minDelay, long timeoutMs, long pollInterval, long cacheTtl, long staleAfter, long expiry, long warnAfter, long lockTimeout, long backoff, long jitter, long quota, long budget, long window, long grace, DefaultArgsMarker defaultArgsMarker) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastSync = lastSync;
        this.nextSync = nextSync;
        this.retryDelay = retryDelay;
        this.maxDelay = maxDelay;
        this.minDelay = minDelay;
        this.timeoutMs = timeoutMs;
        this.pollInterval = pollInterval;
        this.cacheTtl = cacheTtl;
        this.staleAfter = staleAfter;
        this.expiry = expiry;
        this.warnAfter = warnAfter;
        this.lockTimeout = lockTimeout;
        this.backoff = backoff;
        this.jitter = jitter;
        this.quota = quota;
        this.budget = budget;
        this.window = window;
        this.grace = grace;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact class, so an instance of any other class, even a subclass, is never
        // equal.
        if (other == null || Timings.class != other.getClass()) {
            return false;
        }
        Timings timings = (Timings) other;
        // Each of the twenty fields is compared pairwise through Color2.sameColor, and the chain
        // stops at the first pair that fails.
        return Color2.sameColor(this.startTime, timings.startTime) && Color2.sameColor(this.endTime, timings.endTime) && Color2.sameColor(this.lastSync, timings.lastSync) && Color2.sameColor(this.nextSync, timings.nextSync) && Color2.sameColor(this.retryDelay, timings.retryDelay) && Color2.sameColor(this.maxDelay, timings.maxDelay) && Color2.sameColor(this.minDelay, timings.minDelay) && Color2.sameColor(this.timeoutMs, timings.timeoutMs) && Color2.sameColor(this.pollInterval, timings.pollInterval) && Color2.sameColor(this.cacheTtl, timings.cacheTtl) && Color2.sameColor(this.staleAfter, timings.staleAfter) && Color2.sameColor(this.expiry, timings.expiry) && Color2.sameColor(this.warnAfter, timings.warnAfter) && Color2.sameColor(this.lockTimeout, timings.lockTimeout) && Color2.sameColor(this.backoff, timings.backoff) && Color2.sameColor(this.jitter, timings.jitter) && Color2.sameColor(this.quota, timings.quota) && Color2.sameColor(this.budget, timings.budget) && Color2.sameColor(this.window, timings.window) && Color2.sameColor(this.grace, timings.grace);
    }

    @Override
    public final int hashCode() {
        long startTime = this.startTime;
        // The hash starts as Long.hashCode(startTime) * 31 (155 when startTime is 5), and then
        // each field from endTime to window is folded in through mixHash with multiplier 31.
        // Long.hashCode(grace) is added last instead of being mixed.
        return (Long.hashCode(this.grace) + StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(Long.hashCode(startTime) * 31, 31, this.endTime), 31, this.lastSync), 31, this.nextSync), 31, this.retryDelay), 31, this.maxDelay), 31, this.minDelay), 31, this.timeoutMs), 31, this.pollInterval), 31, this.cacheTtl), 31, this.staleAfter), 31, this.expiry), 31, this.warnAfter), 31, this.lockTimeout), 31, this.backoff), 31, this.jitter), 31, this.quota), 31, this.budget), 31, this.window));
    }
}
