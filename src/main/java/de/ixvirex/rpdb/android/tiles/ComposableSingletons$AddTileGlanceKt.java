/*
 * Holds two shared composable lambdas that the static initializer builds once and the public
 * getters hand out as the same instances on every call. Each lambda has its own group key. One is
 * a row-content lambda whose body draws nothing. The other shows the string resource
 * tile_add_noAttributesSelected as text. The invoke methods forward to the private bodies.
 */
package de.ixvirex.rpdb.android.tiles;

import android.content.Context;

import androidx.glance.CompositionLocalsKt;
import androidx.glance.layout.RowScope;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;

import o.AppStrings;
import o.ComposableLambdaImpl;
import o.Composer;
import o.ComposerLambda;
import o.CompositionDefaults;
import o.CompositionMarker;
import o.Function2;
import o.Function3;
import o.RecomposingComposer;
import o.RowScopeLambda;
import o.Unit;

public final class ComposableSingletons$AddTileGlanceKt {
    public static final ComposableSingletons$AddTileGlanceKt INSTANCE = new ComposableSingletons$AddTileGlanceKt();

    /**
     * Row-content lambda under group key 933198000, returned by getLambda$933198000$wear.
     */
    private static Function3 lambda$933198000;

    /**
     * Text lambda under group key 935655960, returned by getLambda$935655960$wear.
     */
    private static Function2 lambda$935655960;

    // Composable lambda singletons, keyed by their composition group key.
    static {
        RowScopeLambda rowContent = new RowScopeLambda(0);
        lambda$933198000 = new ComposableLambdaImpl(933198000, false, rowContent);
        ComposerLambda textContent = new ComposerLambda(1);
        lambda$935655960 = new ComposableLambdaImpl(935655960, false, textContent);
    }

    public static Unit invokeRowContent(RowScope rowScope, Composer composer, int changed) {
        return emptyRowContent(rowScope, composer, changed);
    }

    public static Unit invokeNoAttributesSelectedText(Composer composer, int changed) {
        return noAttributesSelectedText(composer, changed);
    }

    private static final Unit emptyRowContent(RowScope rowScope, Composer composer, int changed) {
        // Throws NullPointerException at once when rowScope is null; otherwise the body emits
        // nothing.
        rowScope.getClass();
        CompositionMarker marker = CompositionDefaults.marker;
        return Unit.INSTANCE;
    }

    private static final Unit noAttributesSelectedText(Composer composer, int changed) {
        // Is true unless the low two bits of changed equal 2. For example, changed 2 gives false
        // and changed 0 gives true. flags keeps only the lowest bit, and shouldExecute weighs both
        // to decide whether to emit.
        boolean parametersChanged = (changed & 3) != 2;
        int flags = changed & 1;
        RecomposingComposer recomposingComposer = (RecomposingComposer) composer;
        if (recomposingComposer.shouldExecute(flags, parametersChanged)) {
            CompositionMarker marker = CompositionDefaults.marker;
            // Reads the Context from the local-context composition local, so the text follows the
            // current locale's resources.
            Context context = (Context) recomposingComposer.consume(CompositionLocalsKt.getLocalContext());
            int resId = AppStrings.tile_add_noAttributesSelected;
            String string = context.getString(resId);
            // Fails fast with NullPointerException if getString returned null, before the value
            // reaches Text.
            string.getClass();
            TextKt.Text(string, null, new TextStyle(null, null, null, null, null, null, 63, null), 0, recomposingComposer, 384, 10);
        } else {
            // Used when shouldExecute declines, so the group is skipped instead of emitting the
            // text.
            recomposingComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$935655960$wear() {
        return lambda$935655960;
    }

    public final Function3 getLambda$933198000$wear() {
        return lambda$933198000;
    }
}
