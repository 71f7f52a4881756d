/*
 * Variant 0 creates a variant-1 instance sharing the same activity and passes it to MaterialTheme
 * as a remembered composable lambda. Variant 1 reads the activity's profile manager and entries
 * and shows ProfileSelectionScreen with a callback remembered per activity. activity must be set
 * before invoke, and profileManager must be initialized or invoke throws.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.wear.compose.material.MaterialThemeKt;

import de.ixvirex.rpdb.android.activities.view.ViewActivity;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The composable content of ViewActivity: variant 0 puts the theme around variant 1, the profile
 * chooser with the entries of the selected profile (ProfileSelectionScreen).
 */
public final class ViewActivityComposable implements Function2<Composer, Integer, Unit> {

    public final int variant;
    public ViewActivity activity;

    public ViewActivityComposable(int i) {
        this.variant = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer flags) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Any variant other than 0 takes the screen path below.
        if (variant == 0) {
            ViewActivityComposable viewActivityComposable = new ViewActivityComposable(1);
            viewActivityComposable.activity = activity;
            // The fence orders the activity write before the lambda is handed on, so a thread that
            // later runs it sees the field set.
            VarHandle.storeStoreFence();
            MaterialThemeKt.MaterialTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-582056250, true,
                    viewActivityComposable, composer, 54), composer, 6);
            return Unit.INSTANCE;
        }
        ProfileManager profileManager = activity.profileManager;
        if (profileManager == null) {
            // An unset profileManager raises UninitializedPropertyAccessException; throw null only
            // ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("profileManager");
            throw null;
        }

        // The callback is rebuilt only when the activity instance changed or nothing was
        // remembered yet, so recompositions reuse the same callback object.
        boolean changed = composer.changedInstance(activity);
        Object obj = composer.rememberedValue();
        if (changed || obj == Composer.Companion.getEmpty()) {
            ActivityCallback callback = new ActivityCallback(11);
            callback.view = activity;
            VarHandle.storeStoreFence();
            composer.updateRememberedValue(callback);
            obj = callback;
        }

        ProfileSelectionScreen.show(profileManager, true, activity.entries, (Function1) obj, composer, 432);
        return Unit.INSTANCE;
    }
}
