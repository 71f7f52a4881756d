/*
 * Keeps a reference to a parent ViewGroup; the two-argument constructor accepts a View but stores
 * only the parent.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupWrapper {
    public final ViewGroup parent;

    public ViewGroupWrapper(ViewGroup parent) {
        this.parent = parent;
    }

    public ViewGroupWrapper(ViewGroup parent, View view) {
        this.parent = parent;
    }
}
