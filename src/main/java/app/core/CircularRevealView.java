/*
 * Lists what a view must provide to take part in a circular reveal through the Material helper's
 * delegate: reveal geometry, scrim color, an overlay drawable, and creating and dropping a cache.
 */
package app.core;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import android.graphics.drawable.Drawable;

public interface CircularRevealView extends CircularRevealHelper.Delegate {
	RevealInfo getRevealInfo();

	void setRevealInfo(RevealInfo revealInfo);

	int getCircularRevealScrimColor();

	void setCircularRevealScrimColor(int color);

	void setCircularRevealOverlayDrawable(Drawable drawable);

	void buildCircularRevealCache();

	void destroyCircularRevealCache();
}
