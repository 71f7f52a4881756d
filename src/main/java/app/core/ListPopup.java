/*
 * Contract for a popup that shows a ListAdapter: it exposes showing and dismissal, its background,
 * the selected position, a prompt text, and its size and offsets.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    void dismiss();
    Drawable getBackground();
    int getSelectedItemPosition();
    int getWidth();
    boolean isShowing();
    void setAdapter(ListAdapter listAdapter);
    void setBackgroundDrawable(Drawable drawable);
    void setBounds(int width, int height);
    void setHorizontalOffset(int offset);
    void setHeight(int height);
    void setPrompt(CharSequence charSequence);
    void setVerticalOffset(int offset);
    CharSequence getPrompt();
}
