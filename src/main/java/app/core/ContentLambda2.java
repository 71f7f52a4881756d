/*
 * Content lambda whose five public fields must be filled before invoke, which draws a full-size
 * scaffold from them. The second argument is the composer and the third the change bits. When
 * shouldUpdate allows it, it remembers an ActionHolder keyed on initialState and wraps
 * ThemeLambda, EntryLabelContent and EntryContent with composableLambda under fixed keys. It
 * passes the remembered action, the modifier and those lambdas to ScaffoldHelper.scaffold.
 * Otherwise the group is skipped. Each call returns UnitValue.INSTANCE.
 */
package app.core;

import android.content.res.Configuration;

import java.lang.invoke.VarHandle;

public final class ContentLambda2 implements TriFunction {
    public ActionType initialState;
    public boolean darkTheme;
    public boolean highContrast;
    public EntryIntentExtras typography;
    public Configuration configuration;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ActionType actionType = this.initialState;
        boolean z = this.darkTheme;
        boolean z2 = this.highContrast;
        EntryIntentExtras entryIntentExtras = this.typography;
        Configuration configuration = this.configuration;
        ComposableOwner owner = (ComposableOwner) obj2;
        int changes = (Integer) obj3;
        DefaultComposer composer = (DefaultComposer) owner;
        // Whether to recompose is left to shouldUpdate, given the low change bit and the result of
        // the 17 mask test; when false, skipToGroupEnd skips the whole group.
        if (composer.shouldUpdate(changes & 1, (changes & 17) != 16)) {
            ComposeKey key = ComposableCache.KEY;
            Modifiers modifier = SizeModifiers.fillMax(EmptyModifier.INSTANCE, 1.0f);
            boolean changed = composer.changed(actionType);
            Object rememberedValue = composer.rememberedValue();
            // The holder is rebuilt only when initialState changed or nothing has been remembered
            // yet, so the same holder is reused across recompositions otherwise.
            if (changed || rememberedValue == ComposeEmptyKeyHolder.EMPTY) {
                ActionHolder actionHolder = new ActionHolder(5);
                rememberedValue = actionHolder;
                actionHolder.initialState = actionType;
                // The store-store fence keeps the writes to the new object's fields ordered before
                // the writes that hand it on, here to the composer and in the later fences to
                // composableLambda.
                VarHandle.storeStoreFence();
                composer.updateRememberedValue(rememberedValue);
            }
            // The cast after the remember block means whatever was remembered in this slot must be
            // an ActionType.
            ActionType rememberedAction = (ActionType) rememberedValue;
            ThemeLambda content = new ThemeLambda();
            content.darkTheme = z;
            content.highContrast = z2;
            VarHandle.storeStoreFence();
            LambdaGroup themeLambda = CoroutineLauncher.composableLambda(1194229519, content, composer);
            // The label content gets the high-contrast flag as showIcon, along with the typography
            // extras and the configuration captured by this lambda.
            EntryLabelContent floatingActionButton = new EntryLabelContent(0);
            floatingActionButton.showIcon = z2;
            floatingActionButton.entries = entryIntentExtras;
            floatingActionButton.dataProvider = configuration;
            VarHandle.storeStoreFence();
            LambdaGroup labelLambda = CoroutineLauncher.composableLambda(528464735, floatingActionButton, composer);
            EntryContent entryContent = new EntryContent(0);
            entryContent.darkTheme = z;
            entryContent.typography = entryIntentExtras;
            VarHandle.storeStoreFence();
            ScaffoldHelper.scaffold(
                    rememberedAction,
                    modifier,
                    themeLambda,
                    labelLambda,
                    false,
                    null,
                    null,
                    null,
                    CoroutineLauncher.composableLambda(499455049, entryContent, composer),
                    composer,
                    221232,
                    3072,
                    8140);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
