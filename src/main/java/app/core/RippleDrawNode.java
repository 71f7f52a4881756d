/*
 * Draw node that paints its content and then a black overlay whose strength reflects interaction
 * state. When attached, it launches a TickerBlock coroutine in its own scope, which presumably
 * updates the state flags.
 */
package app.core;

public final class RippleDrawNode extends NodeLink implements DrawModifier {
    public HighlightState highlight;
    public boolean dragged;
    public boolean hovered;
    public boolean focused;

    @Override
    public final void onAttach() {
        CoroutineLauncher.launch(getCoroutineScope(), null, null, new TickerBlock(this, null, 4), 3);
    }

    @Override
    public final void draw(MeasureScope s) {
        // The content is drawn first, so the overlay lies on top of it.
        s.drawContent();
        DrawOps drawOps = s.drawOps;
        // dragged takes precedence: it gives the 0.3f overlay even when hovered or focused is also
        // set; hover or focus alone gives 0.1f, and no flag draws nothing.
        if (dragged) {
            Color2.Companion.getClass();
            DrawOps.drawRect(s, Color2.copy(Color2.Black, 0.3f), 0, drawOps.getSize(), 0.0f, null, 122);
        } else if (hovered || focused) {
            Color2.Companion.getClass();
            DrawOps.drawRect(s, Color2.copy(Color2.Black, 0.1f), 0, drawOps.getSize(), 0.0f, null, 122);
        }
    }
}
