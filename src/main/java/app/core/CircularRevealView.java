package app.core;

import android.graphics.drawable.Drawable;

public interface CircularRevealView extends CircularRevealDelegate {
	RevealInfo getRevealInfo();

	void setRevealInfo(RevealInfo revealInfo);

	int getCircularRevealScrimColor();

	void setCircularRevealScrimColor(int color);

	void setCircularRevealOverlayDrawable(Drawable drawable);

	void buildCircularRevealCache();

	void destroyCircularRevealCache();
}
