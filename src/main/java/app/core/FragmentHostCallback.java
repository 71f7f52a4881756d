/*
 * Base class for an object that hosts fragments. It holds the context, a handler, an optional
 * Activity and a fragment manager it owns. The context and the handler are checked when they are
 * stored, but the activity is not. Subclasses supply the owner through getFragmentManagerImpl. The
 * default view lookup, dump, rationale and detach hooks do nothing or return fixed values.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.io.PrintWriter;

public abstract class FragmentHostCallback extends FragmentContainerBase {
    public final Activity activity;
    /**
     * Each host object creates its own manager when it is built.
     */
    public final HostFragmentManager fragmentManager = new HostFragmentManager();
    public final Handler handler;
    public final Context context;

    public abstract FragmentHostOwner getFragmentManagerImpl();

    @Override
    public View findViewById(int id) {
        // By default no view can be found through this host.
        return null;
    }

    @Override
    public boolean hasWindowAnimations() {
        return true;
    }

    public FragmentHostCallback(Activity activity, Context context, Handler handler) {
        this.activity = activity;
        // The context and handler are checked with ParcelReader.checkNotNull before they are
        // stored. The activity is not checked and may be null.
        ParcelReader.checkNotNull(context, "context == null");
        this.context = context;
        ParcelReader.checkNotNull(handler, "handler == null");
        this.handler = handler;
    }

    public FragmentHostCallback(Context context, Handler handler, int i) {
        // The activity is set only when the context is itself an Activity; otherwise it is null.
        // The int argument is not used.
        this(context instanceof Activity ? (Activity) context : null, context, handler);
    }

    public void dump(PrintWriter writer, String[] args) {
    }

    public LayoutInflater getLayoutInflater() {
        // The inflater comes from the stored context, not from the activity.
        return LayoutInflater.from(this.context);
    }

    public boolean shouldShowRationale(String permission) {
        // By default no permission rationale is shown.
        return false;
    }

    public void onDetach() {
    }
}
