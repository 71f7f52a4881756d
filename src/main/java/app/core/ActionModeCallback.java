/*
 * Declares the four callbacks a contextual action mode sends to its owner: create, prepare, item
 * click and destroy, each given the mode.
 */
package app.core;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ContextualActionMode actionMode, Menu menu);

    void onDestroyActionMode(ContextualActionMode actionMode);

    boolean onActionItemClicked(ContextualActionMode actionMode, MenuItem item);

    boolean onPrepareActionMode(ContextualActionMode actionMode, Menu menu);
}
