/*
 * Menu callback tied to a Toolbar. Item selections are never consumed here. A menu change calls
 * refresh on each holder's value in toolbar.P.b, unless toolbar.e.C is non-null and its n()
 * returns true.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback implements MenuEventListener, MenuChangeListener {
  public Toolbar toolbar;

  @Override
  public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
    // Returning false leaves the selection unhandled by this callback.
    return false;
  }

  @Override
  public void onMenuChanged(MenuBuilder menu) {
    Toolbar toolbar = this.toolbar;
    androidx.appcompat.widget.a presenter = toolbar.e.C;
    if (presenter != null && presenter.n()) {
      return;
    }
    // Iterating a CopyOnWriteArrayList works on a snapshot, so changes to the list during refresh
    // don't affect this loop.
    for (ValueHolder2 holder : (CopyOnWriteArrayList<ValueHolder2>) (toolbar.P.b)) {
      holder.value.refresh();
    }
  }
}
