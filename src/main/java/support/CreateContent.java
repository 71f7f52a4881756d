/*
 * Wraps WidgetScreens.create as a function of Composer and change flags, so Java can hand it to
 * Compose as content. invoke either draws the screen for the stored activity or skips the group.
 */
package support;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.widget.AttributeWidgetCreate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of AttributeWidgetCreate (kind 0, the only one). */
public final class CreateContent implements Function2<Composer, Integer, Unit> {
    public final AttributeWidgetCreate activity;
    public final int kind;

    public CreateContent(AttributeWidgetCreate activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The body is skipped only when the flags' low two bits equal 2 and the composer reports
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            WidgetScreens.create(activity, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
