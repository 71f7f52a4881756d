package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.attribute.AttributePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The composable content of AttributePicker (kind 0, the only one): PickerView. */
public final class PickerContent implements Function2<Composer, Integer, Unit> {
    public AttributePicker activity;
    /** The attribute given by the caller, or null. */
    public Ref.ObjectRef state;
    public final int kind;

    public PickerContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            PickerView.render(activity, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
