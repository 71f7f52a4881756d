/*
 * Forwards scroll progress, snap and limit events to a platform ScrollFeedbackProvider, passing
 * the same fixed source and axis values on every call.
 */
package app.core;

import android.view.ScrollFeedbackProvider;

public final class ScrollFeedbackCallbacks implements ScrollFeedbackSink {
    public final ScrollStateSource scrollState;
    public final ScrollFeedbackProvider feedbackProvider;

    public ScrollFeedbackCallbacks(ScrollStateSource scrollState, ScrollFeedbackProvider scrollFeedbackProvider) {
        this.scrollState = scrollState;
        this.feedbackProvider = scrollFeedbackProvider;
    }

    @Override
    public final void onScrollProgress(int deviceId, float delta) {
        ScrollStateSource state = this.scrollState;
        // When ScrollUtils.canScroll holds for this delta, the event goes out as a limit, with
        // isAtStart choosing the end; otherwise it goes out as progress, with delta rounded to an
        // int.
        if (ScrollUtils.canScroll(state, delta)) {
            onScrollLimit(deviceId, state.isAtStart());
        } else {
            this.feedbackProvider.onScrollProgress(deviceId, 4194304, 26, StateRestorer.roundToInt(delta));
        }
    }

    @Override
    public final void onSnapToItem(int deviceId, float delta) {
        this.feedbackProvider.onSnapToItem(deviceId, 4194304, 26);
    }

    @Override
    public final void onScrollLimit(int deviceId, boolean atStart) {
        this.feedbackProvider.onScrollLimit(deviceId, 4194304, 26, atStart);
    }
}
