/*
 * Gives transition names to pairs of views, setting source and target names at the same index
 * together.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNameApplier implements Runnable {
    public int count;
    public ArrayList sourceViews;
    public ArrayList sourceNames;
    public ArrayList targetViews;
    public ArrayList targetNames;

    @Override 
    public final void run() {
        // count must not exceed the size of any of the four lists; index i pairs each view with
        // its name.
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.sourceViews.get(i);
            String str = (String) this.sourceNames.get(i);
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            view.setTransitionName(str);
            ((View) this.targetViews.get(i)).setTransitionName((String) this.targetNames.get(i));
        }
    }
}
