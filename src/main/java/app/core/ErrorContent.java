package app.core;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of ErrorActivity (kind 0, the only one): the message in ErrorView. */
public final class ErrorContent implements Function2<Composer, Integer, Unit> {
    public String message;
    public final int kind;

    public ErrorContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            ErrorView.render(message, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
