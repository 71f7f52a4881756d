/*
 * Draw node that runs onDraw first and then draws the node's content after it.
 */
package app.core;

public final class Subscriber extends NodeBase implements DrawHandler {
    public Function1 onDraw;

    public Subscriber(Function1 onDraw) {
        this.onDraw = onDraw;
    }

    @Override
    public final void draw(DrawContext context) {
        onDraw.invoke(context);
        context.drawContent();
    }
}
