package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.entry.ParameterSelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of ParameterSelection (kind 0, the only one): ParameterView. */
public final class ParameterContentLambda implements Function2<Composer, Integer, Unit> {
    public ParameterSelection target;
    /** The preset chosen so far, or null. */
    public String preset;
    public long parameterId;
    public final int kind;

    public ParameterContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            ParameterView.render(target, preset, parameterId, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
