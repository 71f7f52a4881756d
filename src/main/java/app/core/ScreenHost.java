/*
 * BaseScreen that can be built from an Activity or a plain Context; each instance owns a fresh
 * ViewState2.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

public final class ScreenHost extends BaseScreen {
    public final ViewState2 viewState = new ViewState2();

    public ScreenHost(Activity activity, ScreenConfig screenConfig) {
        super(activity, screenConfig);
    }

    public ScreenHost(Context context, ScreenConfig screenConfig) {
        super(context, screenConfig);
    }
}
