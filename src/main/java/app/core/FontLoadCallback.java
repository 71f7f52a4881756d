/*
 * Receives the result of an asynchronous typeface load and applies it to a weakly held TextView.
 * When loaded, the typeface may be re-created with a weight and italic flag, then stored on the
 * TextHelper and set on the view, either by a posted action or directly, but only while the helper
 * still has an async font pending; failures are ignored.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;

public final class FontLoadCallback extends TypefaceHolder {
    public final TextHelper request;
    public final int style;
    public final int textStyle;
    public final WeakReference textView;

    public FontLoadCallback(TextHelper request, int style, int textStyle, WeakReference textView) {
        this.request = request;
        this.style = style;
        this.textStyle = textStyle;
        this.textView = textView;
    }

    @Override // app.core.TypefaceHolder
    public final void onFailed(int reason) {
    }

    @Override // app.core.TypefaceHolder
    public final void onLoaded(Typeface typeface) {
        int i = this.style;
        if (i != -1) {
            // Example: style 700 with textStyle 3 gives weight 700 italic, since 3 & 2 is nonzero.
            typeface = Typeface.create(typeface, i, (this.textStyle & 2) != 0);
        }
        TextHelper helper = this.request;
        if (helper.asyncFontPending) {
            helper.typeface = typeface;
            TextView textView = (TextView) this.textView.get();
            // A null referent means the view was already collected, so nothing is applied.
            if (textView != null) {
                int viewStyle = helper.style;
                // An attached view gets the typeface through a PostedAction queued on the view
                // rather than being changed from this callback.
                if (textView.isAttachedToWindow()) {
                    PostedAction action = new PostedAction(0);
                    action.target = textView;
                    action.payload = typeface;
                    action.value = viewStyle;
                    VarHandle.storeStoreFence();
                    textView.post(action);
                    return;
                }
                ByteBuffer2 cache = FontVariationCache.cache;
                String fontVariationSettings = textView.getFontVariationSettings();
                // Non-empty variation settings are removed before setTypeface and put back after
                // it, so the view keeps them with the new typeface.
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    FontVariationCache.applySettings(textView, null);
                }
                textView.setTypeface(typeface, viewStyle);
                if (TextUtils.isEmpty(fontVariationSettings)) {
                    return;
                }
                FontVariationCache.applySettings(textView, fontVariationSettings);
            }
        }
    }
}
