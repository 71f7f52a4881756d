package app.core;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.activities.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of ProfileActivity (kind 0, the only one): ProfileContent. */
public final class ProfileActivityComposable implements Function2<Composer, Integer, Unit> {
    public ProfileActivity owner;
    public final int kind;

    public ProfileActivityComposable(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skipped only when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            ProfileContent.render(owner, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
