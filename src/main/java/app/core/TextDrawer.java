/*
 * Draws a string on a Canvas with a TextPaint, either plainly or through drawTextEllipsized, which
 * takes extra size and thumb arguments.
 */
package app.core;

import android.graphics.Canvas;
import android.text.TextPaint;

public interface TextDrawer {
    void drawText(Canvas canvas, String text, TextPaint paint);

    void drawTextEllipsized(long height, float centerY, boolean baseThumb, float baseThumbRadius, float thumbHeight,
            String text, TextPaint paint, float enabled);
}
