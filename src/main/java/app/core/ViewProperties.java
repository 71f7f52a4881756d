/*
 * Declares named view properties. translationAlpha is a Float property kept in a static field.
 * clipBounds is a Rect property that is built but not stored.
 */
package app.core;

import android.graphics.Rect;

public abstract class ViewProperties
{
    public static final NamedProperty TRANSLATION_ALPHA;

    static {
        TRANSLATION_ALPHA = new NamedProperty(Float.class, "translationAlpha", 12);
        new NamedProperty(Rect.class, "clipBounds", 13);
    }
}
