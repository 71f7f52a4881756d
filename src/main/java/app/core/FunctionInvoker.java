/*
 * Adapts stored drawing arguments to a two-argument callback: invoke passes the stored fields,
 * with the composer taken from its first argument, to ProgressIndicators.drawBackground, so the
 * fields must be set before it runs.
 */
package app.core;

public final class FunctionInvoker implements Function2 {
    public IndicatorState first;
    public LayerModifier second;
    public long timeA;
    public long timeB;
    public long timeC;
    public int flags;
    public int index;

    public FunctionInvoker() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IndicatorState annotatedText = this.first;
        LayerModifier layers = this.second;
        long totalDuration = this.timeA;
        long durationPerDot = this.timeB;
        long animationTimeInterval = this.timeC;
        int drawWidth = this.flags;
        int drawHeight = this.index;
        ComposableOwner composer = (ComposableOwner) obj;
        ((Integer) obj2).getClass();
        // flags is combined with bit 1 first, so flags 4 is passed as adjustFlags(5).
        ProgressIndicators.drawBackground(annotatedText, layers, totalDuration, durationPerDot, animationTimeInterval, composer, ParcelWriter.adjustFlags(drawWidth | 1), drawHeight);
        return Unit.INSTANCE;
    }
}
