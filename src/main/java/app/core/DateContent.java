package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.entry.DateAbsoluteSelection;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** The composable content of DateAbsoluteSelection (kind 0, the only one): DateView. */
public final class DateContent implements Function2<Composer, Integer, Unit> {
    public DateAbsoluteSelection activity;
    /** The date and time to start from. */
    public Ref.ObjectRef holder;
    /** 0 starts on the date, 1 on the time. */
    public int initialPage;
    public final int kind;

    public DateContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            DateView.render(activity, (LocalDateTime) holder.element, initialPage, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
