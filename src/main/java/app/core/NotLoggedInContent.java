/*
 * Lets Compose call NotLoggedInActivity.content as a function object, passing it the composer, the
 * change flags and the activity held in target.
 */
package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.main.NotLoggedInActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of NotLoggedInActivity (kind 0, the only one). */
public final class NotLoggedInContent implements Function2<Composer, Integer, Unit> {
    public NotLoggedInActivity target;
    public final int kind;

    public NotLoggedInContent(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The skip flags are not checked here, so every call renders.
        NotLoggedInActivity.content(target, composer, changed);
        return Unit.INSTANCE;
    }
}
