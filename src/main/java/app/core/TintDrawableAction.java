/*
 * Applies the tint list held by a TintedView to drawables. applyTint sets the whole
 * ColorStateList. applyTintState sets a single color, chosen for the view's current drawable
 * state. If the view has no tint list, neither method changes the drawable.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class TintDrawableAction extends DrawableTintHandler {
    public final TintedView state;

    public TintDrawableAction(TintedView tintedView) {
        super();
        this.state = tintedView;
    }

    @Override
    public final void applyTint(Drawable drawable) {
        ColorStateList colorStateList = this.state.tintList;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override
    public final void applyTintState(Drawable drawable) {
        TintedView tintedView = this.state;
        ColorStateList colorStateList = tintedView.tintList;
        if (colorStateList != null) {
            // The color is picked for the view's drawableState; if no entry matches, the list's
            // default color is used. Later state changes are not tracked until this runs again.
            drawable.setTint(colorStateList.getColorForState(tintedView.drawableState, colorStateList.getDefaultColor()));
        }
    }
}
