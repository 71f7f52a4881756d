/*
 * Wraps WidgetScreens.configuration as a function of Composer and change flags, so Java can hand
 * it to Compose as content. invoke either runs the screen for the stored activity or lets the
 * composer skip the group.
 */
package support;

import androidx.compose.runtime.Composer;

import de.ixvirex.rpdb.android.widget.AttributeWidgetConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable content of AttributeWidgetConfiguration (kind 0, the only one). */
public final class ConfigurationContent implements Function2<Composer, Integer, Unit> {
    public final AttributeWidgetConfiguration activity;
    public final int kind;

    public ConfigurationContent(AttributeWidgetConfiguration activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Only when the low two bits equal 2, meaning nothing changed, and the composer is
        // skipping, is the body skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            WidgetScreens.configuration(activity, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
