/*
 * Drawing and layer callbacks driven by one Animatable, whose value is read as a float. The arity
 * chooses the effect. Arity 0 paints a circle with a radial gradient that is transparent inside
 * and reaches baseColor at the rim, using the animated value as that colour's alpha. Arity 1 sets
 * the layer's alpha to the value. Any other arity fades the layer out while sliding it to the
 * left.
 */
package app.core;

public final class DrawLambda implements Function1 {
           public Animatable animatable;
           public final int arity;

           public DrawLambda(int arity) {
              this.arity = arity;
           }

           @Override
           public final Object invoke(Object p1) {
                        switch (this.arity) {
                           case 0: {
                              DrawScope drawScope = (DrawScope)p1;
                               float blurSize = drawScope.toPx(4.0F);
                               // The gradient and circle radius is half of the smaller side of the
                               // drawing area.
                               float blurOffset = Size.getMinDimension(drawScope.getSize()) / 2.0F;
                               BrushFactory.Companion brushFactory = BrushFactory.Companion;
                               // The transparent stop sits blurSize short of the rim. Example: a
                               // 200 by 100 area gives a radius of 50; if 4 dp is 8 px, the stop
                               // falls at 1 - 8/50 = 0.84, so only the outer 8 px ring is
                               // coloured.
                               Pair[] pairArray = new Pair[]{new Pair(1.0F - blurSize / blurOffset, Color.box(Color.TRANSPARENT)), new Pair(1.0F, Color.box(Color.withAlpha(VibrationPreset.baseColor, ((Number)this.animatable.getValue()).floatValue())))};
                               Brush brush = BrushFactory.Companion.radialGradient(brushFactory, pairArray, drawScope.getCenter(), blurOffset);
                               drawScope.drawCircle(brush, blurOffset, drawScope.getCenter(), FillStyle.INSTANCE, DrawScopeDefaults.DEFAULT_BLEND_MODE);
                               return Unit.INSTANCE;
                           }
                           case 1: {
                              AppCanvas canvas = (AppCanvas)p1;
                              // Alpha follows the animated value directly, so 0 hides the layer
                              // and 1 shows it fully.
                              float alpha = ((Number)this.animatable.getValue()).floatValue();
                              ((LayerProperties)canvas).setAlpha(alpha);
                               return Unit.INSTANCE;
                           }
                           default: {
                              AppCanvas canvas = (AppCanvas)p1;
                              // Example: a value of 0.5 gives alpha 0.5 and a translation of -20;
                              // at 1 the layer is invisible and shifted 40 to the left.
                              float alpha = 1.0F - ((Number)this.animatable.getValue()).floatValue();
                              LayerProperties layer = (LayerProperties)canvas;
                              layer.setAlpha(alpha);
                              layer.setTranslationX(-((Number)this.animatable.getValue()).floatValue() * 40.0F);
                               return Unit.INSTANCE;
                           }
                        }
                }
}
