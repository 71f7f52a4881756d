/*
 * Implements one single-argument function whose behavior is picked by the id fixed at
 * construction, each case treating captured as a different type. Some cases clamp color components
 * and convert the color into the captured color space. Others set a captured flag, draw a path
 * layer with optional clipping, or forward drawing to a painter. The remaining cases turn the
 * argument into a string.
 */
package app.core;

import java.io.IOException;

public final class SwitchLambda extends Lambda implements Function1 {
    public final int id;
    public final Object captured;

    public SwitchLambda(Object obj, int i) {
        super(1);
        this.id = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object in) {
        int id = this.id;
        Unit result = Unit.INSTANCE;
        String thisString = "(this)";
        Object captured = this.captured;
        switch (id) {
            // red and alpha are clamped to [0, 1], green and blue to [-0.5, 0.5]; for example,
            // green 0.8 becomes 0.5 and alpha -0.2 becomes 0.
            case 0:
                ColorComponents components = (ColorComponents) in;
                float f0 = components.red;
                if (f0 < 0.0f) f0 = 0.0f;
                if (f0 > 1.0f) f0 = 1.0f;
                float f1 = components.green;
                if (f1 < -0.5f) f1 = -0.5f;
                if (f1 > 0.5f) f1 = 0.5f;
                float f2 = components.blue;
                if (f2 < -0.5f) f2 = -0.5f;
                if (f2 > 0.5f) f2 = 0.5f;
                float f3 = components.alpha;
                if (f3 < 0.0f) f3 = 0.0f;
                if (f3 > 1.0f) f3 = 1.0f;
                return ColorValues.box(ColorValues.convert(MiscUtilsKt.packColorToLong(f0, f1, f2, f3, ColorSpaces.sourceSpace), (ColorSpace) captured));
            case 1:
                ((IOException) in).getClass();
                FlagHolder holder = (FlagHolder) captured;
                byte[] alphabet = Alphabets.STANDARD_ALPHABET;
                // The IOException argument only has to be non-null; any such exception sets the
                // captured flag to true.
                holder.value = true;
                return result;
            case 2:
                DrawOps ops = (DrawOps) in;
                PathLayer layer = (PathLayer) captured;
                PathOperations path = layer.path;
                // Clipping happens only when the layer has clipping enabled, has a clip, and has a
                // non-null path; otherwise the content is drawn unclipped.
                if (layer.clipEnabled && layer.hasClip && path != null) {
                    Constants.Companion.getClass();
                    int mode = Constants.DEFAULT_MODE;
                    GraphicsLayerScope scope = ops.getLayerScope();
                    long savedSize = scope.save();
                    scope.getCanvas().begin();
                    // The finally block ends the canvas and restores the saved state even when
                    // drawing throws, so the clip does not leak into later drawing.
                    try {
                        GraphicsLayerScope delegate = (GraphicsLayerScope) scope.canvas.delegate;
                        delegate.getCanvas().clipPath(path, mode);
                        layer.drawContent(ops);
                    } finally {
                        scope.getCanvas().end();
                        scope.restore(savedSize);
                    }
                } else {
                    layer.drawContent(ops);
                }
                return result;
            case 3:
                // An argument that is the captured object itself, compared by identity, is written
                // as "(this)" instead of being turned into a string.
                return (in != ((Anchor) captured)) ? String.valueOf(in) : thisString;
            case 4:
                return (in != ((Token) captured)) ? String.valueOf(in) : thisString;
            case 5:
                DrawOps ops5 = (DrawOps) in;
                ((PainterDelegate) captured).onDraw(ops5);
                return result;
            default:
                // Any id outside 0 to 5 lands here and treats captured as a MapIterator.
                return (in != ((MapIterator) captured)) ? String.valueOf(in) : thisString;
        }
    }
}
