/*
 * Default-value factory for composition locals, whose result is picked by the index fixed at
 * construction. Many indices report a named local as missing, through LocalErrors or
 * ComposableCache, and then throw. The rest return Unit, null, a boolean, a random int, a fresh
 * ColorSet or ContentDefaults, or a frame dispatcher bound to the main thread's Choreographer.
 * Several branches read a static key or holder and discard it before returning their constant.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public final class CompositionLocalDefault implements ActionType {

    /**
     * Selects the branch in invoke; any value not listed, including negatives and anything above
     * 28, lands in the default branch.
     */
    public final int index;

    public CompositionLocalDefault(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {

        int index = this.index;
        Unit unit = Unit.INSTANCE;

        switch (index) {

            case 0:

                RandomSource.DEFAULT.getClass();
                // If nextInt stays below its bound, adding 65536 gives a result from 65536 up to
                // 2147483647 without int overflow.
                int nextInt = RandomSource.PLATFORM.impl().nextInt(2147418112);
                return 65536 + nextInt;

            case 1:

                LocalErrors.missingLocal("LocalConfiguration");
                // If missingLocal ever returned, throw null would raise a NullPointerException, so
                // this branch never yields a value; the same holds for every missing-local branch
                // below.
                throw null;

            case 2:

                LocalErrors.missingLocal("LocalContext");
                throw null;

            case 3:

                LocalErrors.missingLocal("LocalImageVectorCache");
                throw null;

            case 4:

                LocalErrors.missingLocal("LocalResourceIdCache");
                throw null;

            case 5:

                LocalErrors.missingLocal("LocalView");
                throw null;

            case 6:

                return unit;

            case 7: {

                Object companion = ChoreographerDispatcher.COMPANION;
                Choreographer choreographer;
                // Choreographer.getInstance is tied to the calling thread's looper, so it is read
                // directly only on the main thread; any other thread blocks on a task run on the
                // main dispatcher to obtain the main-thread instance.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    choreographer = Choreographer.getInstance();
                } else {
                    DefaultDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
                    choreographer = (Choreographer) CoroutineLauncher.runBlocking(MainDispatcherRegistry.MAIN,
                            new MainChoreographerTask(2, null, 0));
                }

                // An async handler's messages are not held back by sync barriers on the main
                // looper.
                Handler createAsync = Handler.createAsync(Looper.getMainLooper());

                ChoreographerDispatcher choreographerDispatcher =
                        new ChoreographerDispatcher(choreographer, createAsync);
                return ComposeUtils.addElement(choreographerDispatcher.frameHandlerCallback,
                        choreographerDispatcher);
            }

            case 8: {

                StaticLocal holder = AndroidLocals.HOLDER;
                return unit;
            }

            case 9: {

                // The key is read and discarded; this default is null, as it is for indices 10, 12
                // and 13.
                LocalKey key = NullableLocalKeys.KEY;
                return null;
            }

            case 10: {

                int value = IntLocalKeys.VALUE;
                return null;
            }

            case 11: {

                // Every long color argument is 0L; the trailing int and null are passed as given.
                return new ColorSet(0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 536870911, null);
            }

            case 12: {

                LocalKey key = ContentLocalKeys.KEY;
                return null;
            }

            case 13: {

                LocalKey key = ComposableCache.KEY;
                return null;
            }

            case 14:

                ComposableCache.missingLocal("LocalWindowInfo");
                throw null;

            case 15: {

                FlagLocal flag = FlagLocalKeys.KEY;
                return Boolean.TRUE;
            }

            case 16:

                return new ContentDefaults();

            case 17: {

                LocalKey key = ComposableCache.KEY;
                // Index 17 defaults to false, while 15 and 18 default to true.
                return Boolean.FALSE;
            }

            case 18: {

                LocalKey key = ComposableCache.KEY;
                return Boolean.TRUE;
            }

            case 19:

                ComposableCache.missingLocal("LocalAutofillTree");
                throw null;

            case 20:

                ComposableCache.missingLocal("LocalAutofillManager");
                throw null;

            case 21:

                ComposableCache.missingLocal("LocalClipboardManager");
                throw null;

            case 22:

                ComposableCache.missingLocal("LocalClipboard");
                throw null;

            case 23:

                ComposableCache.missingLocal("LocalGraphicsContext");
                throw null;

            case 24:

                ComposableCache.missingLocal("LocalDensity");
                throw null;

            case 25:

                ComposableCache.missingLocal("LocalFontFamilyResolver");
                throw null;

            case 26:

                ComposableCache.missingLocal("LocalFocusManager");
                throw null;

            case 27:

                ComposableCache.missingLocal("LocalFontLoader");
                throw null;

            case 28:
                ComposableCache.missingLocal("LocalHapticFeedback");
                throw null;
            default:
                // Any index not matched above reports LocalInputManager as missing.
                ComposableCache.missingLocal("LocalInputManager");
                throw null;
        }
    }
}
