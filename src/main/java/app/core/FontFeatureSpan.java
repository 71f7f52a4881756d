/*
 * Text span that applies one font feature settings string to the paint.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontFeatureSpan extends MetricAffectingSpan {

    public final String fontFeatureSettings;

    public FontFeatureSpan(String fontFeatureSettings) {
        this.fontFeatureSettings = fontFeatureSettings;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.fontFeatureSettings);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Applying it while measuring as well as while drawing keeps measured text widths
        // consistent with what is rendered.
        textPaint.setFontFeatureSettings(this.fontFeatureSettings);
    }
}
