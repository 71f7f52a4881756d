/*
 * Lays out and draws one line of text bent along an arc. Content resolves the style and remembers
 * an ArcTextDelegate, which holds the paint, path and warp state. getAnimationSpec measures the
 * child and rebuilds the paint settings and warp offset when the inputs change. computeLayoutInfo
 * and animateValue report sizes taken from the delegate, and onInit draws the background band and
 * then the text. The delegate and actualStyle fields are set in Content, so any method that reads
 * them fails through throwUninitialized if Content has not run first.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Iterator;

public final class ArcTextModifier extends ScrollBehavior {
    public ArcTextDelegate delegate;
    /**
     * Flips the sign of the warp offset in computeLayoutInfo, and decides whether the alternate
     * letter spacing is considered.
     */
    public final boolean reverse;
    /**
     * Called in Content with the composer; its result is the style before resolution.
     */
    public final Function2 measurer;
    /**
     * Child measurement from the most recent non-lookahead pass.
     */
    public MeasuredArc measured;
    /**
     * Second argument of the last computeVelocity call. onInit uses it as the available length,
     * both for the arc angle and for the overflow test.
     */
    public float sweep;
    public final String text;
    /**
     * Overflow mode, compared with TextOverflowMode.CLIP and ELLIPSIS when the text is longer than
     * the sweep.
     */
    public final int overflow;
    public ArcStyle actualStyle;

    /**
     * Mask bit 2 makes reverse default to true, and mask bit 4 replaces the style producer with a
     * default lambda. For example, mask 6 replaces both. i becomes the overflow mode.
     */
    public ArcTextModifier(String str, boolean reverse, Function2 function2, int i, int i2, DefaultArgsMarker defaultArgsMarker) {
        this(str, (i2 & 2) != 0 ? true : reverse, (i2 & 4) != 0 ? new ComposeLambdaSwitch(24) : function2, i, null);
    }

    @Override
    public final void Content(MergeableStyle mergeableStyle, ComposableOwner composableOwner, int i) {
        ComposerImpl composer = (ComposerImpl) composableOwner;
        composer.startRestartGroup(761993261);
        int i2;
        // When bits 6 of the incoming flags are clear, the style's change state is computed here:
        // 4 if it changed, 2 if not. Bits 48 do the same for this instance, using 32 or 16.
        if ((i & 6) == 0) {
            i2 = (composer.changed(mergeableStyle) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(this) ? 32 : 16;
        }
        // The masked flags equal 18 only when both arguments are unchanged (2 | 16). Any other
        // value forces the body to run.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ComposableCache composableCache = CompositionDefaults.cache;
            this.actualStyle = StyleResolver.INSTANCE.resolve((ArcStyle) this.measurer.invoke(composer, 0));
            Object rememberedValue = composer.rememberedValue();
            SlotMarker empty = ComposerSlots.EMPTY;
            // The delegate is created on the first pass and then read back from the slot. Its
            // paint, path and cached params therefore survive recomposition.
            if (rememberedValue == empty) {
                rememberedValue = new ArcTextDelegate();
                composer.updateRememberedValue(rememberedValue);
            }
            ArcTextDelegate arcTextDelegate = (ArcTextDelegate) rememberedValue;
            this.delegate = arcTextDelegate;
            if (arcTextDelegate == null) {
                ComposeUtils.throwUninitialized("delegate");
                throw null;
            }
            ArcStyle arcStyle = this.actualStyle;
            if (arcStyle == null) {
                ComposeUtils.throwUninitialized("actualStyle");
                throw null;
            }
            // The style's start and end coordinates are pushed into the delegate on every pass.
            arcTextDelegate.update(arcStyle.startX, arcStyle.startY, arcStyle.endX, arcStyle.endY, composer, 0);
            // The incoming style is merged with one that carries this text. The properties lambda
            // is rebuilt only when that merged value changes or the slot is empty.
            MergeableStyle mergeWith = mergeableStyle.mergeWith(new MergeableStyle(this.text, 0.0f, false, 6, null));
            boolean changed = composer.changed(mergeWith);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                LayoutLambdas layoutLambdas = new LayoutLambdas(21);
                rememberedValue2 = layoutLambdas;
                layoutLambdas.target = mergeWith;
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 properties = (Function1) rememberedValue2;
            LayoutBox.render(ModifierFactory.create(Modifiers.EMPTY, false, properties), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block keeps this instance, the style and the original flags, so the group
        // can run again on its own.
        ScopeHolder endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            UpdateScope updateScope = new UpdateScope(6);
            updateScope.receiver = this;
            updateScope.argument = mergeableStyle;
            updateScope.changed = i;
            endRestartGroup.updateBlock = updateScope;
        }
    }

    @Override
    public final float computeVelocity(float f, float f2, long j) {
        // Stores the second argument as the sweep that onInit reads, and returns the first
        // argument unchanged.
        this.sweep = f2;
        return f;
    }

    @Override
    public final float animateValue(float f) {
        ArcTextDelegate arcTextDelegate = this.delegate;
        if (arcTextDelegate != null) {
            // Always returns the delegate's current line height, whatever the input.
            return arcTextDelegate.lineHeight.value();
        }
        ComposeUtils.throwUninitialized("delegate");
        throw null;
    }

    @Override
    public final LayoutInfo computeLayoutInfo(float f, float f2) {
        ArcTextDelegate arcTextDelegate = this.delegate;
        if (arcTextDelegate == null) {
            ComposeUtils.throwUninitialized("delegate");
            throw null;
        }
        // The length left after the base offset is shifted by the warp offset: added when reverse,
        // subtracted otherwise. For example, f=100, base offset 10 and warp offset 5 give 95 when
        // reversed and 85 when not.
        float f3 = f - arcTextDelegate.baseOffset;
        float f4 = arcTextDelegate.warpOffset;
        float f5 = this.reverse ? 1.0f : -1.0f;
        float f6 = arcTextDelegate.arcLength.value();
        float f7 = f3 + (f4 * f5);
        ArcTextDelegate arcTextDelegate2 = this.delegate;
        if (arcTextDelegate2 != null) {
            // The first value is arc length divided by the adjusted length; for example, 190 / 95
            // gives 2. Float division by zero gives infinity here, not an exception.
            return new LayoutInfo(f6 / f7, f, arcTextDelegate2.lineHeight.value(), f3);
        }
        ComposeUtils.throwUninitialized("delegate");
        throw null;
    }

    @Override
    public final void onInit(DrawOps drawOps) {
        ArcTextDelegate arcTextDelegate = this.delegate;
        if (arcTextDelegate == null) {
            ComposeUtils.throwUninitialized("delegate");
            throw null;
        }
        TextPaint textPaint = arcTextDelegate.paint;
        ArcParams arcParams = (ArcParams) this.infoState.getValue();
        arcParams.getClass();
        float f = arcParams.totalLength;
        float f2 = this.sweep;
        ArcStyle arcStyle = this.actualStyle;
        if (arcStyle == null) {
            ComposeUtils.throwUninitialized("actualStyle");
            throw null;
        }
        long j = arcStyle.textColor;
        long j2 = arcStyle.backgroundColor;
        Typeface typeface = (Typeface) arcTextDelegate.typefaceState.getValue();
        // A typeface change resets the delegate and clears lastParams. That guarantees the path
        // rebuild below runs.
        if (!ComposeUtils.areEqual(typeface, textPaint.getTypeface())) {
            textPaint.setTypeface(typeface);
            arcTextDelegate.invalidate();
            arcTextDelegate.lastParams = null;
        }
        Path path = arcTextDelegate.path;
        // The path and warp are rebuilt only when the params object is a different instance, or
        // the sweep moved by more than 1e-4. Otherwise the cached path and warped text are reused.
        if (arcParams != arcTextDelegate.lastParams || Math.abs(arcTextDelegate.lastWidth - f2) > 1.0E-4) {
            arcTextDelegate.lastParams = arcParams;
            arcTextDelegate.lastWidth = f2;
            float f3 = arcParams.startAngle;
            long j3 = arcParams.center;
            // The arc angle covers the shorter of the total length and the sweep, and is capped at
            // a full circle.
            float arcAngle = MathUtils.toArcAngle(Math.min(f, f2));
            if (arcAngle > 360.0f) {
                arcAngle = 360.0f;
            }
            // The center is packed as two float bit patterns in one long
            float intBitsToFloat = Float.intBitsToFloat((int) (j3 >> 32));
            // The high word is the x coordinate and the low word is the y coordinate.
            float intBitsToFloat2 = Float.intBitsToFloat((int) (4294967295L & j3));
            path.reset();
            float f4 = arcParams.radius;
            // Bounds of the outer arc: a square of side 2 × radius centred on the center.
            float f5 = intBitsToFloat - f4;
            float f6 = intBitsToFloat2 - f4;
            float f7 = intBitsToFloat + f4;
            float f8 = intBitsToFloat2 + f4;
            path.arcTo(f5, f6, f7, f8, MathUtils.toArcAngle(f3), arcAngle, false);
            float f9 = arcParams.textRadius;
            // The inner arc at textRadius runs back over the same angle. Closing the path then
            // gives a ring segment between the two radii.
            path.arcTo(intBitsToFloat - f9, intBitsToFloat2 - f9, intBitsToFloat + f9, f9 + intBitsToFloat2, MathUtils.toArcAngle(f3) + arcAngle, -arcAngle, false);
            path.close();
            TextWarp textWarp = arcTextDelegate.warp;
            long j4 = arcParams.center;
            float f10 = arcParams.scale;
            boolean reverse = arcTextDelegate.reverse;
            float f11 = arcParams.startAngle;
            String text = arcTextDelegate.text;
            textWarp.drawTextEllipsized(j4, f10, reverse, arcAngle, f11, text, textPaint, arcTextDelegate.warpOffset);
        }
        CanvasHolder canvas = drawOps.getDrawContext().getCanvas();
        // The background band is painted with the text paint only when its color passes both
        // checks.
        if (j2 != 16) {
            Color.Companion.getClass();
            if (!Color.isSameColor(j2, Color.Transparent)) {
                textPaint.setColor(MiscUtilsKt.getColorComponentBits(j2));
                CanvasAdapter.toNativeCanvas(canvas).drawPath(path, textPaint);
            }
        }
        // The color is reset to the text color here, because the background step may have changed
        // it.
        textPaint.setColor(MiscUtilsKt.getColorComponentBits(j));
        String str;
        // The text overflows when the total length exceeds the sweep by more than 0.001. In that
        // case CLIP draws the full text, ELLIPSIS shortens it with a trailing ellipsis, and any
        // other mode cuts it at the end of the first line of a layout of that width. The width is
        // the sweep times scale, rounded; for example, sweep 50 and scale 2 give 100 px.
        if (!(f <= f2 + 0.001f)) {
            TextOverflowMode.Companion.getClass();
            int clip = TextOverflowMode.CLIP;
            int overflowMode = this.overflow;
            if (overflowMode != clip) {
                String text2 = arcTextDelegate.text;
                boolean ellipsis = overflowMode == TextOverflowMode.ELLIPSIS;
                int roundToInt = CodePackageEntity.roundToInt(f2 * arcParams.scale);
                str = ellipsis
                        ? TextUtils.ellipsize(text2, textPaint, roundToInt, TextUtils.TruncateAt.END).toString()
                        : text2.substring(0, StaticLayout.Builder.obtain(text2, 0, text2.length(), textPaint, roundToInt)
                                .setEllipsize(null).setMaxLines(1).build().getLineEnd(0));
            } else {
                str = arcTextDelegate.text;
            }
        } else {
            str = arcTextDelegate.text;
        }
        arcTextDelegate.warp.drawText(CanvasAdapter.toNativeCanvas(canvas), str, textPaint);
    }

    @Override
    public final Function1 getAnimationSpec(MeasureScope measureScope, Iterator measurables) {
        boolean isLookahead = measureScope.isLookahead;
        DensityScope densityScope = measureScope.densityScope;
        // In the lookahead pass the child is measured with default constraints and returned as a
        // constant result. The delegate is not touched.
        if (isLookahead) {
            MeasuredArc measuredArc = ((Measurable) measurables.next()).measure(StateNotifier.constraintsDefault(0, 0, 15));
            ConstantMeasure constantMeasure = new ConstantMeasure(1);
            constantMeasure.result = measuredArc;
            return constantMeasure;
        }
        ArcTextDelegate arcTextDelegate = this.delegate;
        if (arcTextDelegate == null) {
            ComposeUtils.throwUninitialized("delegate");
            throw null;
        }
        ArcStyle arcStyle = this.actualStyle;
        if (arcStyle == null) {
            ComposeUtils.throwUninitialized("actualStyle");
            throw null;
        }
        float textSize = densityScope.toPx(arcStyle.textSizeRaw);
        boolean reverse = this.reverse;
        long letterSpacing;
        resolve: {
            // The alternate spacing applies only when not reversed and when it is specified
            if (!reverse) {
                ArcStyle style = this.actualStyle;
                if (style == null) {
                    ComposeUtils.throwUninitialized("actualStyle");
                    throw null;
                }
                letterSpacing = style.letterSpacingAlt;
                TextUnitCompanion companion = TextUnits.Companion;
                if ((letterSpacing & 0xff00000000L) != 0L) {
                    break resolve;
                }
            }
            ArcStyle style = this.actualStyle;
            if (style == null) {
                ComposeUtils.throwUninitialized("actualStyle");
                throw null;
            }
            letterSpacing = style.letterSpacing;
        }
        float density = densityScope.getDensity();
        ArcStyle arcStyle2 = this.actualStyle;
        if (arcStyle2 == null) {
            ComposeUtils.throwUninitialized("actualStyle");
            throw null;
        }
        long j = arcStyle2.textSizeUnit;
        TextUnitCompanion companion = TextUnits.Companion;
        float f;
        // A unit size whose masked bits are zero is stored as -1. Otherwise it is converted to
        // pixels.
        if ((0xff00000000L & j) == 0L) {
            f = -1.0f;
        } else {
            f = densityScope.toPx(j);
        }
        ArcStyle arcStyle3 = this.actualStyle;
        if (arcStyle3 == null) {
            ComposeUtils.throwUninitialized("actualStyle");
            throw null;
        }
        byte b = arcStyle3.warpAlignment;
        Paint paint = arcTextDelegate.paint;
        AlignmentMode.Companion.getClass();
        // An alignment of zero falls back to HALF_OPTICAL_HEIGHT.
        if (b == 0) {
            b = AlignmentMode.HALF_OPTICAL_HEIGHT;
        }
        boolean updateLayout;
        // The warp and its offset are replaced only when the alignment changes. NO_WARP gets a
        // flat warp with zero offset, and every other alignment gets an arc warp.
        if (b == arcTextDelegate.warpAlignment) {
            updateLayout = false;
        } else {
            arcTextDelegate.warpAlignment = b;
            byte noWarp = AlignmentMode.NO_WARP;
            arcTextDelegate.warp = b == noWarp ? new FlatTextWarp(7) : new ArcTextWarp();
            float offset;
            if (b != noWarp) {
                // Offsets come from the paint metrics, where ascent is negative. For example,
                // ascent -20 and descent 5 give 0, 10, 7.5, 20 and -5 for BASELINE, HALF_ASCENT,
                // HALF_OPTICAL_HEIGHT, ASCENT and DESCENT.
                float ascent = paint.ascent();
                float descent = paint.descent();
                if (b == AlignmentMode.BASELINE) {
                    offset = 0.0f;
                } else if (b == AlignmentMode.HALF_ASCENT) {
                    offset = -ascent / 2.0f;
                } else if (b == AlignmentMode.HALF_OPTICAL_HEIGHT) {
                    ascent += descent;
                    offset = -ascent / 2.0f;
                } else if (b == AlignmentMode.ASCENT) {
                    offset = -ascent;
                } else if (b == AlignmentMode.DESCENT) {
                    offset = -descent;
                } else {
                    // Any other alignment value is rejected through Preconditions.fail.
                    Preconditions.fail("Illegal warp offset: ".concat(AlignmentMode.nameOf(b)));
                    return null;
                }
            } else {
                offset = 0.0f;
            }
            arcTextDelegate.warpOffset = offset;
            updateLayout = true;
        }
        String text = this.text;
        // If the text, direction, size, spacing, density or unit size changes, all six are copied
        // into the delegate and the paint's size and letter spacing are recomputed.
        if (!ComposeUtils.areEqual(text, arcTextDelegate.text) || reverse != arcTextDelegate.reverse
                || textSize != arcTextDelegate.textSize
                || (!TextUnits.isSame(letterSpacing, arcTextDelegate.letterSpacing) || density != arcTextDelegate.density
                        || f != arcTextDelegate.unitSize)) {
            arcTextDelegate.text = text;
            arcTextDelegate.reverse = reverse;
            arcTextDelegate.textSize = textSize;
            arcTextDelegate.letterSpacing = letterSpacing;
            arcTextDelegate.density = density;
            arcTextDelegate.unitSize = f;
            paint.setTextSize(textSize);
            long type = TextUnits.getType(letterSpacing);
            TextUnitTypes.Companion.getClass();
            float spacing;
            // EM spacing is used as it is. SP spacing is converted to em as value × density ÷
            // scaled text size; for example, 2 sp at density 3 with size 24 and scale 1 gives
            // 0.25. A zero scaled size, or any other unit, gives 0.
            if (TextUnitTypes.isSame(type, TextUnitTypes.EM)) {
                spacing = TextUnits.getValue(letterSpacing);
            } else if (TextUnitTypes.isSame(type, TextUnitTypes.SP)) {
                float paintTextSize = paint.getTextSize();
                float scaledSize = paint.getTextScaleX() * paintTextSize;
                if (scaledSize != 0.0f) {
                    spacing = TextUnits.getValue(letterSpacing) * density / scaledSize;
                } else {
                    spacing = 0.0f;
                }
            } else {
                spacing = 0.0f;
            }
            paint.setLetterSpacing(spacing);
            updateLayout = true;
        }
        // Either kind of change resets the delegate and clears lastParams, so onInit rebuilds the
        // path.
        if (updateLayout) {
            arcTextDelegate.invalidate();
            arcTextDelegate.lastParams = null;
        }
        ArcTextDelegate arcTextDelegate2 = this.delegate;
        if (arcTextDelegate2 == null) {
            ComposeUtils.throwUninitialized("delegate");
            throw null;
        }
        int roundToInt = CodePackageEntity.roundToInt(arcTextDelegate2.lineHeight.value());
        // Caps the width from maxWidth and line height as 2 × sqrt((maxWidth − h/4) × h), where
        // h/4 is integer division. For example, maxWidth 400 and h 40 give 2 × sqrt(390 × 40),
        // about 249.8.
        float maxLength = 2.0f * ((float) Math.sqrt((measureScope.maxWidth - roundToInt / 4) * roundToInt));
        ArcTextDelegate arcTextDelegate3 = this.delegate;
        if (arcTextDelegate3 == null) {
            ComposeUtils.throwUninitialized("delegate");
            throw null;
        }
        float arcLength = arcTextDelegate3.arcLength.value();
        // The child width is the arc length limited to that cap and rounded. Its height is the
        // rounded line height. Both are passed as exact constraints.
        int roundToInt2 = CodePackageEntity.roundToInt(!(arcLength > maxLength) ? arcLength : maxLength);
        this.measured = ((Measurable) measurables.next()).measure(StateNotifier.Constraints(roundToInt2, roundToInt2, roundToInt, roundToInt));
        // The returned lambda targets this instance, which holds the measured child for placement.
        LayoutLambdas layoutLambdas = new LayoutLambdas(20);
        layoutLambdas.target = this;
        return layoutLambdas;
    }

    public ArcTextModifier(String text, boolean reverse, Function2 function2, int i, DefaultArgsMarker kotlinDefaultArgsMarker) {
        this.text = text;
        this.reverse = reverse;
        this.measurer = function2;
        this.overflow = i;
    }
}
