/*
 * Loads emoji data off the calling thread and answers two layout questions from the stored
 * Context. initialize fills a LoadTask with this loader, the callback and a new named executor,
 * then submits the task. getScreenSizeCategory sorts the current configuration into a value from 2
 * to 5. getActionBarHeight reads the action bar height from the theme. The context must be set
 * through create before either layout method is called.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ThreadPoolExecutor;

/** Initializer specifically for EmojiCompat. */
public final class EmojiCompatInitializer implements EmojiDataLoader {

  public Context context;

  public static EmojiCompatInitializer create(Context context) {
    EmojiCompatInitializer initializer = new EmojiCompatInitializer();
    initializer.context = context;
    return initializer;
  }

  @Override
  public void initialize(EmojiLoadCallback callback) {
    final ThreadPoolExecutor executor = StateRestorer.createExecutor("EmojiCompatInitializer");
    LoadTask waiter = new LoadTask(0);
    waiter.loader = this;
    waiter.callback = callback;
    waiter.executor = executor;
    // The store-store fence makes the task's field writes visible before the task is handed to a
    // pool thread.
    VarHandle.storeStoreFence();
    executor.execute(waiter);
  }


  public int getScreenSizeCategory() {
    Configuration config = context.getResources().getConfiguration();
    int width = config.screenWidthDp;
    int height = config.screenHeightDp;

    // Returns 5 when any of the smallest-width, width or width-and-height limits is exceeded, for
    // example a smallest width of 700 dp.
    if (!(config.smallestScreenWidthDp <= 600 && width <= 600 && (width <= 960 || height <= 720) && (width <= 720 || height <= 960))) 
      return 5;

    // Otherwise returns 4 from 500 dp wide or for sizes beyond 640 by 480 either way, 3 from 360
    // dp, and 2 below that. For example, 400 by 800 dp gives 3.
    return width >= 500 || width > 640 && height > 480 || width > 480 && height > 640 ? 4 : width >= 360 ? 3 : 2;
  }

  public int getActionBarHeight() {
    Context activity = context;

    TypedArray actionbarStyle = activity.obtainStyledAttributes(null, ResourceIds.ActionBar, AttrResources.actionBarStyle, 0);
    int height = actionbarStyle.getLayoutDimension(ResourceIds.ActionBar_height, 0);

    // With embedded tabs the themed height is kept as is; otherwise it is capped at the stacked
    // maximum dimension.
    int maxHeight = activity.getResources().getBoolean(BoolResources.abc_action_bar_embed_tabs) ? height : Math.min(height, activity.getResources().getDimensionPixelSize(DimenResources.abc_action_bar_stacked_max_height));

    // The TypedArray is released only after both reads, because it must not be used once recycled.
    actionbarStyle.recycle();

    return maxHeight;
  }
}
