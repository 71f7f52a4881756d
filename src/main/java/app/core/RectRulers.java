/*
 * Mutable holder of four rulers for a rectangle; each RulerSet accessor returns its public field
 * as it is.
 */
package app.core;

public final class RectRulers implements RulerSet {
    public VerticalRuler leftRuler;
    public VerticalRuler rightRuler;
    public HorizontalRuler horizontalRuler;
    public HorizontalRuler verticalRuler;
    /**
     * Used only by toString here, where a null name prints as "null".
     */
    public String name;

    @Override
    public VerticalRuler rightRuler() {
        return this.rightRuler;
    }

    @Override
    public VerticalRuler leftRuler() {
        return this.leftRuler;
    }

    @Override
    public HorizontalRuler horizontalRuler() {
        return this.horizontalRuler;
    }

    @Override
    public HorizontalRuler verticalRuler() {
        return this.verticalRuler;
    }

    @Override
    public String toString() {
        return "RectRulers(" + this.name + ')';
    }
}
