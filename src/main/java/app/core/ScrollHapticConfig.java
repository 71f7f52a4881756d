/*
 * Haptic settings for scrolling whose shared DEFAULT takes the Wear scroll item focus, scroll tick
 * and scroll limit constants, passed to HapticConfigBase in that order.
 */
package app.core;

import com.google.wear.input.WearHapticFeedbackConstants;

public final class ScrollHapticConfig extends HapticConfigBase {
    public static final ScrollHapticConfig DEFAULT = new ScrollHapticConfig(WearHapticFeedbackConstants.getScrollItemFocus(), WearHapticFeedbackConstants.getScrollTick(), WearHapticFeedbackConstants.getScrollLimit(), null);

    public ScrollHapticConfig(Integer num, Integer num2, Integer num3, DefaultArgsMarker defaultArgsMarker) {
        super(num, num2, num3, defaultArgsMarker);
    }
}
