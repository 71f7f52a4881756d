/*
 * Touch delegate that forwards a gesture to delegateView when it starts inside hitBounds. A press
 * begun there keeps feeding the view on move and up until cancel, and slopBounds decides whether
 * the pointer still counts as being over the view. Forwarded events are moved into the view's own
 * coordinates, or pinned to its center when they fall outside delegateBounds while still within
 * slop. The constructor does not fill the Rect and View fields, so they have to be assigned before
 * the first event arrives.
 */
package app.core;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

public final class ExpandedTouchDelegate extends TouchDelegate {

    public Rect delegateBounds;

    public Rect hitBounds;

    public Rect slopBounds;

    public View delegateView;
    public int slop;
    public boolean pressed;

    public ExpandedTouchDelegate(Rect rect, View view) {
        super(rect, view);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        boolean sendToDelegate = true;
        boolean hit = true;
        Rect bounds = this.delegateBounds;
        View view = this.delegateView;
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel; any other action is not
        // forwarded and returns false.
        switch (e.getAction()) {
            case 0:
                if (this.hitBounds.contains(x, y)) {
                    this.pressed = true;
                } else {
                    this.pressed = false;
                    sendToDelegate = false;
                }
                break;
            case 1:
            case 2:
                sendToDelegate = this.pressed;
                // Outside slopBounds, hit is cleared, so the event keeps its real offset from
                // bounds instead of being pinned to the view's center.
                if (sendToDelegate && !this.slopBounds.contains(x, y)) {
                    hit = false;
                }
                break;
            case 3:
                sendToDelegate = this.pressed;
                this.pressed = false;
                break;
            default:
                sendToDelegate = false;
        }

        if (sendToDelegate) {
            if (hit && !bounds.contains(x, y)) {
                e.setLocation((float) (view.getWidth() / 2),
                        (float) (view.getHeight() / 2));
            } else {
                // Example: with bounds left 100 and top 50, a touch at (130, 70) reaches the view
                // as (30, 20).
                e.setLocation((float) (x - bounds.left), (float) (y - bounds.top));
            }

            return view.dispatchTouchEvent(e);
        } else {
            return false;
        }
    }
}
