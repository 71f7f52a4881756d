package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of MainActivity (kind 0, the only one): MainContent. */
public final class MainContentLambda implements Function2<Composer, Integer, Unit> {
    public MainActivity target;
    public final int kind;

    public MainContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            MainContent.render(target, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
