/*
 * Callback for scroll progress deltas and for reaching a scroll limit at either end.
 */
package app.core;

public interface ScrollListener {
    void onScrollLimit(int position, int offset, int limit, boolean end);

    void onScrollProgress(int deltaX, int deltaY, int dx, int dy);
}
