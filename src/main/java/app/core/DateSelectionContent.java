package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.entry.DateSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of DateSelectionActivity (kind 0, the only one): DateSelectionView. */
public final class DateSelectionContent implements Function2<Composer, Integer, Unit> {
    public DateSelectionActivity activity;
    public final int kind;

    public DateSelectionContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            DateSelectionView.render(activity, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
