/*
 * Applies one of three conversions chosen by kind, with three shared instances created in the
 * static block. Kind 0 converts a Color2 to sRGB and returns alpha, red, green and blue, in that
 * order, as a FloatRect. Kind 1 pairs BOUNDS_TO_RECT with a SwitchLambda built from a ColorSpace.
 * Any other kind takes DrawOps and returns Unit without drawing.
 */
package app.core;

public final class TransformFunction extends FunctionBase implements Function1
{
    public static final TransformFunction BOUNDS_TO_RECT;
    public static final TransformFunction LAYOUT_MODE;
    public static final TransformFunction MEASURE_MODE;
    public final int kind;
    
    static {
        BOUNDS_TO_RECT = new TransformFunction(1, 0);
        MEASURE_MODE = new TransformFunction(1, 1);
        LAYOUT_MODE = new TransformFunction(1, 2);
    }
    
    public TransformFunction(final int n, final int n2) {
        super(n);
        this.kind = n2;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                final DrawOps drawOps = (DrawOps) o;
                return Unit.INSTANCE;
            }
            case 1: {
                return FieldPairs.createPair(TransformFunction.BOUNDS_TO_RECT, new SwitchLambda((ColorSpace)o, 0));
            }
            case 0: {
                final long convert = Color2.convert(((Color2)o).value, ColorSpaces.SRGB);
                final float red = Color2.getRed(convert);
                final float green = Color2.getGreen(convert);
                final float blue = Color2.getBlue(convert);
                final float alpha = Color2.getAlpha(convert);
                // Alpha comes first in the FloatRect, ahead of red, green and blue.
                return new FloatRect(alpha, red, green, blue);
            }
        }
    }
}
