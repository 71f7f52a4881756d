/*
 * Callback whose behaviour depends on kind. Kind 0 sets the target's d flag to true and runs its f
 * callback; any other kind draws the target's b content, offset by its k and l values. target must
 * be assigned before invoke, because both paths read it.
 */
package app.core;

import app.core.dh1;
import app.core.lu0;
import app.core.tx;
import app.core.u15;
import app.core.uk1;
import app.core.wz4;

public final class DragGestureHandler implements dh1
{
    public u15 target;
    public final int kind;

    public DragGestureHandler(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value)
    {
        int kind = this.kind;
        wz4 unit = wz4.a;
        u15 target = this.target;
        switch (kind) {
            case 0: {
                target.d = true;
                target.f.invoke();
                return unit;
            }
            default: {
                lu0 scope = (lu0) value;
                uk1 content = target.b;
                float dx = target.k;
                float dy = target.l;
                tx drawContext = scope.I();
                long savedSize = drawContext.d();
                drawContext.a().n();
                // The finally block restores the draw state and the size saved from d(), even if
                // content.a throws.
                try {
                    // Draws the content shifted by the target's offset.
                    drawContext.a.u(dx, dy, 0L);
                    content.a(scope);
                } finally {
                    drawContext.a().l();
                    drawContext.h(savedSize);
                }
                return unit;
            }
        }
    }
}
