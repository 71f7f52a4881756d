/*
 * Configures a Material SwipeDismissBehavior with fade distances of 0.1 and 0.6 and swipe
 * direction 0.
 */
package app.core;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfigurer {
    public SwipeDismissConfigurer(SwipeDismissBehavior<?> swipeDismissBehavior) {
        // Clamping to the range 0 to 1 leaves both 0.1 and 0.6 unchanged.
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.swipeDirection = 0;
    }
}
