package app.core;

import de.ixvirex.rpdb.android.activities.view.ViewActivity;

import java.lang.invoke.VarHandle;

public final class ViewActivityComposable implements Function2 {

    public final int variant;
    public ViewActivity activity;

    public ViewActivityComposable(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object owner, Object flags) {

        int variant = this.variant;

        Unit unit = Unit.INSTANCE;

        ViewActivity activity = this.activity;

        Composer composer;

        switch (variant) {

            case 0: {

                ComposableOwner composableOwner = (ComposableOwner) owner;
                int i = ((Number) flags).intValue();
                int initialValue = ViewActivity.INITIAL_VALUE;

                boolean check = (i & 3) != 2 ? true : false;
                int flag = i & 1;

                composer = (Composer) composableOwner;

                if (composer.shouldExecute(flag, check)) {

                    ComposeKey composableLambda = ComposableSingletons.content;

                    ViewActivityComposable viewActivityComposable =
                            new ViewActivityComposable(1);

                    viewActivityComposable.activity = activity;

                    VarHandle.storeStoreFence();

                    ParcelWriter.showContent(CoroutineLauncher.composableLambda(-582056250,
                            viewActivityComposable,
                            composer), composer, 6);
                } else
                    composer.skipToGroupEnd();
                break;
            }
            default: {

                ComposableOwner composableOwner = (ComposableOwner) owner;
                int i2 = ((Number) flags).intValue();
                int initialValue = ViewActivity.INITIAL_VALUE;

                boolean check = (i2 & 3) != 2 ? true : false;
                int flag = i2 & 1;

                composer = (Composer) composableOwner;

                if (composer.shouldExecute(flag, check)) {

                    ComposeKey composableLambda = ComposableSingletons.content;
                    ProfileManager profileManager = activity.profileManager;
                    if (profileManager == null) {
                        ComposeUtils.throwUninitialized("profileManager");
                        throw null;
                    }

                    ProfileList entries = activity.entries;

                    boolean changed = composer.changedInstance(activity);

                    Object obj = composer.rememberedValue();

                    if (changed ||
                            obj == ComposeEmptyKeyHolder.EMPTY) {

                        ActivityCallback callback = new ActivityCallback(11);

                        callback.activity = activity;

                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(callback);
                        obj = callback;
                    }

                    ProfileSelectionScreen.show(profileManager, false, entries, (Function1) obj, composer, 432);
                } else
                    composer.skipToGroupEnd();
            }
        }

        return unit;
    }
}
