/*
 * Contract for an object that presents a MenuBuilder: it is initialised with a context, reacts to
 * item, submenu and close events, restores saved state and refreshes its view.
 */
package app.core;

import android.content.Context;

public interface MenuPresenter {
    boolean expandItemActionView(MenuItemData menuItemData);

    boolean flagActionItems();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    boolean onItemSelected(MenuItemData menuItemData);

    void onRestoreState(SavedState savedState);

    boolean onSubMenuSelected(SubMenuData subMenuData);

    void updateMenuView(boolean cleared);
}
