/*
 * Applies a received Typeface to the held TextView through one of three helpers chosen by kind;
 * view must be assigned before accept runs.
 */
package app.core;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceConsumer implements Consumer2 {
    public final int kind;
    public TextView view;

    public TypefaceConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 and 1 select specific appliers; any other value, such as 2 or -1, falls to
        // PlainTypefaceApplier. view is cast to that helper's type, so it must be one.
        switch(kind) {
            case 0:
                TextFontApplier.apply((TextFontApplier)view, (Typeface)value);
                break;
            case 1:
                CheckBoxTypefaceApplier.apply((CheckBoxTypefaceApplier)view, (Typeface)value);
                break;
            default:
                PlainTypefaceApplier.apply((PlainTypefaceApplier)view, (Typeface)value);
        }
    }
}
