/*
 * Supplies fixed timing values: a start delay of 300, a maximum delay of 400, a minimum step of
 * 40, a scale of 16 and a timeout of 0.
 */
package app.core;

public final class DefaultTimings implements Timings
{
    @Override
    public final long getMaxDelay() {
        return 400L;
    }
    
    @Override
    public final long getMinStep() {
        return 40L;
    }
    
    @Override
    public final long getStartDelay() {
        return 300L;
    }
    
    @Override
    public final float getScale() {
        return 16.0f;
    }
    
    @Override
    public final long getTimeout() {
        TimeoutSource.instance.getClass();
        return 0L;
    }
}
