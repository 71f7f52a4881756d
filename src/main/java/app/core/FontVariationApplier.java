package app.core;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/* Applies font variation settings to a TextView's typeface.
 *
 * - The font weight adjustment of the current configuration is added to the "wght" axis,
 *   or a "wght" axis is created for it.
 * - Created typefaces are kept in a static cache shared by all FontVariationAppliers,
 *   so a typeface is only built once for the same base typeface, settings and adjustment.
 */
public final class FontVariationApplier {

    public final TextView textView;
    public final Consumer2 callback;
    public Typeface baseTypeface;
    public Typeface appliedTypeface;
    public String appliedSettings;

    public FontVariationApplier(TextView textView, Consumer2 callback) {
        this.textView = textView;
        this.callback = callback;
    }

    /**
     * Returns true only when a typeface was produced or found in the cache. On success, the
     * callback receives it and appliedSettings keeps the caller's string, not the weight-adjusted
     * one.
     */
    public final boolean apply(String settings) {
        String adjustedSettings = settings;
        // Fall back to the paint's typeface if other code replaced it
        Typeface baseTypeface = this.baseTypeface;
        Paint paint = this.textView.getPaint();
        Typeface paintTypeface = paint.getTypeface();
        // appliedTypeface is the last typeface this applier handed out. A different paint typeface
        // means it was replaced elsewhere, so the replacement becomes the base for this call only.
        // The baseTypeface field is left as it is.
        if (appliedTypeface != paintTypeface) {
            Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. "
                    + "App code should not modify the result of getPaint().");
            baseTypeface = paintTypeface;
        }

        // Load and validate the fontWeightAdjustment from the current configuration
        int fontWeightAdjustment = this.textView.getContext().getResources()
                .getConfiguration().fontWeightAdjustment;
        // An undefined adjustment is treated as no adjustment, so the weight step below is
        // skipped.
        if (fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
            fontWeightAdjustment = 0;
        }
        if (fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
            fontWeightAdjustment = 0;
        }

        // Create the new font (or retrieve it from cache)
        Typeface typeface;
        // The key holds the requested settings, not the adjusted ones. Base typeface, settings and
        // adjustment together identify one cached result.
        FontCacheKey cacheKey = new FontCacheKey();
        cacheKey.typeface = baseTypeface;
        cacheKey.text = settings;
        cacheKey.weight = fontWeightAdjustment;
        // Makes the key's field writes visible before the key is shared through the static cache.
        VarHandle.storeStoreFence();
        typeface = (Typeface) FontVariationCache.cache.get(cacheKey);

        if (typeface == null) {
            // Retrieve or create work Paint instance
            Paint cachedPaint = FontVariationCache.cachedPaint;
            if (cachedPaint == null) {
                FontVariationCache.cachedPaint = cachedPaint = new Paint();
            }

            adjustWeight:
            if (fontWeightAdjustment != 0) {
                // Parse the requested settings, or start with an empty array
                FontVariationAxis[] axes;
                if (TextUtils.isEmpty(settings)) {
                    axes = new FontVariationAxis[0];
                } else {
                    axes = FontVariationAxis.fromFontVariationSettings(settings);
                    if (axes == null) {
                        // Unparsable settings are applied unchanged
                        break adjustWeight;
                    }
                }

                // Try to increment "wght" variations, if present
                boolean hasVarWght = false;
                for (int i = 0; i < axes.length; ++i) {
                    FontVariationAxis axis = axes[i];
                    if ("wght".equals(axis.getTag())) {
                        hasVarWght = true;
                        // The adjustment is added to the requested weight and clamped to 1..1000.
                        // For example, 700 + 300 gives 1000, and 700 + 400 is also capped at 1000.
                        float weight = axis.getStyleValue() + fontWeightAdjustment;
                        axes[i] = new FontVariationAxis(
                                "wght", weight < 1.0F ? 1.0F : Math.min(weight, 1000.0F));
                    }
                }

                if (!hasVarWght) {
                    // Add a weight axis based on 400 if none existed, limited to 1..1000
                    FontVariationAxis[] newAxes = new FontVariationAxis[axes.length + 1];
                    System.arraycopy(axes, 0, newAxes, 0, axes.length);
                    // 400 + 300 gives 700, and 400 - 500 is clamped up to 1.
                    float weight = 400 + fontWeightAdjustment;
                    newAxes[axes.length] = new FontVariationAxis(
                            "wght",
                            weight < 1.0F ? 1.0F : Math.min(weight, 1000.0F));
                    axes = newAxes;
                }

                // Replace the font variant settings with our own ones
                adjustedSettings = FontVariationAxis.toFontVariationSettings(axes);
            }

            // Clear equal settings first so that the following call rebuilds the typeface
            if (Objects.equals(cachedPaint.getFontVariationSettings(), adjustedSettings)) {
                cachedPaint.setFontVariationSettings(null);
            }

            // Create the variant font
            cachedPaint.setTypeface(baseTypeface);
            // On false, nothing is cached and apply returns false, so a later call with the same
            // key tries again.
            if (cachedPaint.setFontVariationSettings(adjustedSettings)) {
                typeface = cachedPaint.getTypeface();
                // Save to cache
                FontVariationCache.cache.put(cacheKey, typeface);
            }
        }

        if (typeface != null) {
            // Remember and publish the new typeface
            this.appliedTypeface = typeface;
            callback.accept(typeface);
            this.appliedSettings = settings;
            return true;
        }

        return false;
    }
}
