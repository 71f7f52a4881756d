/*
 * Static helpers around scrolling views. They forward frame velocity while tolerating a missing
 * platform method and remember a scroll-feedback object whose kind depends on the SDK level. They
 * also turn off bounds-based width on text layouts, attach a pending credential request to a view
 * structure and check whether a target can move in a given direction.
 */
package app.core;

import android.credentials.GetCredentialRequest;
import android.os.Build;
import android.os.OutcomeReceiver;
import android.text.StaticLayout;
import android.view.ScrollFeedbackProvider;
import android.view.View;
import android.view.ViewStructure;

import androidx.core.widget.NestedScrollView;

import java.lang.invoke.VarHandle;

public abstract class ScrollUtils {
    public static void setFrameVelocity(final NestedScrollView nestedScrollView, final float f) {
        // A LinkageError, such as a missing method on an older runtime, is swallowed, so the call
        // does nothing there.
        try {
            nestedScrollView.setFrameContentVelocity(f);
        } catch (final LinkageError unused) {
        }
    }

    public static final ScrollFeedback rememberScrollFeedback(final ScrollTarget scrollTarget, final ComposableOwner ju) {
        final ComposeKey composeKey = ComposableCache.composeKey;
        final Composer hi = (Composer) ju;
        hi.startReplaceGroup(1508177548);
        final int sdkInt = Build.VERSION.SDK_INT;
        final ComposeEmptyMarker empty = ComposeEmptyKeyHolder.EMPTY;
        ScrollFeedback feedback;
        // SDK 35 and below use a channel-driven feedback tied to a device profile; newer SDKs use
        // the platform ScrollFeedbackProvider directly.
        if (sdkInt <= 35) {
            hi.startReplaceGroup(1572674260);
            hi.startReplaceGroup(-1329279204);
            final View view = (View) hi.consume(CompositionLocals.LOCAL_VIEW);
            Object cachedState = hi.rememberedValue();
            if (cachedState == empty) {
                DeviceProfile profile;
                // The profile is chosen in order: a watch feature, unless Build.FINGERPRINT equals
                // the fixed string, then a manufacturer match with a model pattern, then the
                // defaults.
                if (view.getContext().getPackageManager().hasSystemFeature("android.hardware.type.watch") && !"robolectric".equalsIgnoreCase(Build.FINGERPRINT)) {
                    profile = QualifierDefaults.INSTANCE;
                } else if (StringHelpers.matchesText(Build.MANUFACTURER, "Samsung", true)) {
                    final String model = Build.MODEL;
                    final boolean enWatch = new CompiledPattern("^SM-R.*$").matches(model);
                    if (enWatch) {
                        profile = WatchModelDefaults.INSTANCE;
                    } else {
                        view.getContext();
                        profile = DefaultConstraints.INSTANCE;
                    }
                } else {
                    view.getContext();
                    profile = DefaultConstraints.INSTANCE;
                }
                // The state is remembered without keys, so a later change of view does not
                // recompute the profile.
                final ViewHapticState state = new ViewHapticState();
                state.view = view;
                state.profile = profile;
                VarHandle.storeStoreFence();
                hi.updateRememberedValue(state);
                cachedState = state;
            }
            final ViewHapticState coords = (ViewHapticState) cachedState;
            hi.endGroup(false);
            Object channelValue = hi.rememberedValue();
            if (channelValue == empty) {
                // The remembered channel drops its oldest element when full.
                channelValue = SharedUtils.createChannel(2, 4, BufferOverflowPolicy.DROP_OLDEST);
                hi.updateRememberedValue(channelValue);
            }
            final EventChannel channel = (EventChannel) channelValue;
            final Boolean bool = Boolean.FALSE;
            final Long delay = 30L;
            // The effect is rebuilt when the channel or the haptic state changes and is launched
            // with the channel, FALSE and 30L as its keys.
            final boolean effectChanged = hi.changed(channel) | hi.changed(coords);
            Object effect = hi.rememberedValue();
            if (effectChanged || effect == empty) {
                effect = new TrackBlock(channel, coords, null, 14);
                hi.updateRememberedValue(effect);
            }
            Effects.launchEffect(channel, bool, delay, (Function2) effect, hi);
            final boolean targetChanged = hi.changedInstance(scrollTarget) | hi.changedInstance(channel);
            // The feedback is rebuilt when the target, the channel or the haptic state instance
            // changes; 50L is passed to it.
            final boolean feedbackChanged = hi.changedInstance(coords) | targetChanged;
            Object feedbackValue = hi.rememberedValue();
            if (feedbackChanged || feedbackValue == empty) {
                feedbackValue = new ChannelScrollFeedback(scrollTarget, channel, 50L);
                hi.updateRememberedValue(feedbackValue);
            }
            feedback = (ChannelScrollFeedback) feedbackValue;
            hi.endGroup(false);
        } else {
            hi.startReplaceGroup(1572680805);
            final View view = (View) hi.consume(CompositionLocals.LOCAL_VIEW);
            // On newer SDKs the feedback is rebuilt only when the target or the view instance
            // changes.
            final boolean changed = hi.changedInstance(scrollTarget) | hi.changedInstance(view);
            Object feedbackValue = hi.rememberedValue();
            if (changed || feedbackValue == empty) {
                feedbackValue = new ScrollFeedbackCallbacks(scrollTarget, ScrollFeedbackProvider.createProvider(view));
                hi.updateRememberedValue(feedbackValue);
            }
            feedback = (ScrollFeedbackCallbacks) feedbackValue;
            hi.endGroup(false);
        }
        // This closes the outer group opened at the start, after whichever inner branch ran.
        hi.endGroup(false);
        return feedback;
    }

    public static final void disableBoundsWidth(final StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }

    public static void setCredentialRequest(final ViewStructure structure, final GetCredentialRequest getCredentialRequest, final OutcomeReceiver outcomeReceiver) {
        structure.setPendingCredentialRequest(getCredentialRequest, outcomeReceiver);
    }

    /**
     * Positive n scrolls only if the end is not reached, negative n only if the start is not
     * reached, and zero always returns false.
     */
    public static final boolean canScroll(final ScrollTarget scrollTarget, final float n) {
        return n > 0.0f && !scrollTarget.reachedEnd() || n < 0.0f && !scrollTarget.reachedStart();
    }
}
