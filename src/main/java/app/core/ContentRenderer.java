/*
 * Renders a view's content through ContentDispatcher inside a restartable group. It works out
 * which of its three parameters changed, and skips the whole body when none did and no forced run
 * is requested. It keeps a remembered CapturedLambda that holds layout, callback and action, and
 * rebuilds it only when the change checks fire or nothing is stored yet. When the group can
 * restart, it registers a RestartLambda that calls this method again with the same arguments and
 * the original flags.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class ContentRenderer {

    /**
     * Renderiza o conteúdo Compose da view, reaproveitando o lambda lembrado enquanto os parâmetros não mudam.
     */
    public final void renderContent(LayoutConsumer layout, ViewSource callback, ActionType action, ComposableOwner composer, int params) {

        ComposableOwnerImpl owner = (ComposableOwnerImpl) composer;
        // Must be matched by endRestartGroup on both the skip and the render paths.
        owner.startRestartGroup(846288684);

        int paramsInt = params;

        // --- parâmetro layout
        if ((params & 6) == 0) {
            // Each parameter owns two bits: 4 means changed and 2 means unchanged. The composer is
            // asked only when the caller left both bits clear. Callback uses 32/16 and action uses
            // 256/128.
            paramsInt |= owner.changedInstance(layout) ? 4 : 2;
        }

        // --- parâmetro callback
        if ((params & 48) == 0) {
            paramsInt |= owner.changedInstance(callback) ? 32 : 16;
        }

        // --- parâmetro action
        if ((params & 384) == 0) {
            paramsInt |= owner.changedInstance(action) ? 256 : 128;
        }

        // 0x92 is the three "unchanged" bits. The body is skipped only when all three parameters
        // are unchanged and bit 0 is clear.
        if (!owner.shouldExecute(paramsInt & 1, (paramsInt & 0x93) != 0x92)) {
            owner.skipToGroupEnd();
        } else {

            final ComposeKey composeKey = ComposableCache.KEY;

            // recria o lambda lembrado se algum parâmetro mudou
            boolean changed = ((paramsInt & 0x70) == 32)
                    | owner.changedInstance(layout)
                    | ((paramsInt & 896) == 256);

            // EMPTY means nothing has been stored yet, which forces the first CapturedLambda to be
            // created.
            Object rememberedKey = owner.rememberedValue();

            if (changed || rememberedKey == ComposeEmptyKeyHolder.EMPTY) {
                CapturedLambda capturedLambda = new CapturedLambda(1);
                rememberedKey = capturedLambda;
                capturedLambda.layout = layout;
                capturedLambda.callback = callback;
                capturedLambda.action = action;
                // Makes the captured fields visible before the lambda is stored and shared.
                VarHandle.storeStoreFence();
                owner.updateRememberedValue(rememberedKey);
            }

            // Renderiza conteúdo Compose
            ContentDispatcher.render(layout, (ViewSource) rememberedKey, owner);
        }

        // A null block means this group will not be restarted, so no restart lambda is needed.
        RestartBlock endBlock = owner.endRestartGroup();

        if (endBlock != null) {
            RestartLambda builder = new RestartLambda(2);
            builder.owner = this;
            builder.layout = layout;
            builder.callback = callback;
            builder.action = action;
            // Stores the caller's raw params, not the merged bits, so a restart works out the
            // change state again.
            builder.flags = params;
            VarHandle.storeStoreFence();
            endBlock.block = builder;
        }
    }
}
