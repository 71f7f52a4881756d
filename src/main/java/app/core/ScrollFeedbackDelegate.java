/*
 * Adapts a platform ScrollFeedbackProvider, created for the given NestedScrollView, to the
 * ScrollListener interface by passing each scroll-limit and scroll-progress call straight through
 * with its arguments unchanged.
 */
package app.core;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackDelegate implements ScrollListener {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackDelegate(NestedScrollView view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public final void onScrollLimit(int i, int i2, int i3, boolean z) {
        this.provider.onScrollLimit(i, i2, i3, z);
    }

    @Override
    public final void onScrollProgress(int i, int i2, int i3, int i4) {
        this.provider.onScrollProgress(i, i2, i3, i4);
    }
}
