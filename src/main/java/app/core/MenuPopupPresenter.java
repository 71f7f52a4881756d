/*
 * Presents a menu as a list: a MenuAdapter supplies the rows, clicks are routed back into the
 * MenuBuilder, and a submenu opens in its own alert dialog driven by a second presenter.
 * initForMenu binds the menu and refreshes the adapter. The optional callback is told when menus
 * close or submenus open.
 */
package app.core;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public class MenuPopupPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public final int itemLayoutRes;
    public final int themeRes;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public MenuAdapter adapter;
    public ExpandedMenuView menuView;
    public Context context;
    public MenuPresenterCallback callback;
    /**
     * A theme of 0 means initForMenu applies no theme wrapper.
     */
    public MenuPopupPresenter(int presenterLayoutRes, int presenterThemeRes) {
        this.itemLayoutRes = presenterLayoutRes;
        this.themeRes = presenterThemeRes;
    }

    @Override
    public final void initForMenu(Context menuContext, MenuBuilder menuBuilder) {
        // A non-zero theme wraps the incoming context and replaces the inflater with one built
        // from the wrapped context.
        int presenterTheme = this.themeRes;
        if (presenterTheme != 0) {
            this.context = new ContextThemeWrapper(menuContext, presenterTheme);
            this.inflater = LayoutInflater.from(this.context);
        } else if (this.context != null) {
            this.context = menuContext;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(menuContext);
            }
        }
        this.menu = menuBuilder;
        // Refreshing the adapter makes an existing list show the newly bound menu's items.
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the context and inflater right away, with no theme.
     */
    public MenuPopupPresenter(Context menuContext, int itemLayout) {
        this(itemLayout, 0);
        this.context = menuContext;
        this.inflater = LayoutInflater.from(menuContext);
    }

    @Override
    public final boolean onItemSelected(MenuItemData menuItemData) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int itemIndex, long itemId) {
        // The adapter turns the clicked row index into a menu item, which is performed with this
        // presenter as the source and flags 0.
        this.menu.performItemAction(this.adapter.getItem(itemIndex), this, 0);
    }

    @Override
    public final void onRestoreState(MenuPresenterCallback savedState) {
        throw null;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemData menuItemData) {
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean isCurrentMenu) {
        // With no callback set, the close is not reported anywhere.
        MenuPresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menuBuilder, isCurrentMenu);
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuData subMenuData) {
        // A submenu without visible items opens no dialog and returns false.
        if (!subMenuData.hasVisibleItems()) {
            return false;
        }
        // The helper object serves as the nested presenter's callback and as the dialog's click,
        // key and dismiss listener.
        MenuDialogHelper menuDialogHelper = new MenuDialogHelper();
        menuDialogHelper.menu = subMenuData;
        AlertBuilder builder = new AlertBuilder(subMenuData.context);
        AlertParams alertParams = builder.params;
        MenuPopupPresenter presenter = new MenuPopupPresenter(alertParams.context, R.layout.abc_list_menu_item_layout);
        menuDialogHelper.presenter = presenter;
        presenter.callback = menuDialogHelper;
        subMenuData.addMenuPresenter(menuDialogHelper.presenter, subMenuData.context);
        MenuPopupPresenter helperPresenter = menuDialogHelper.presenter;
        // The nested presenter's adapter is created on first use so the dialog list has rows to
        // show.
        if (helperPresenter.adapter == null) {
            helperPresenter.adapter = new MenuAdapter(helperPresenter);
        }
        alertParams.adapter = helperPresenter.adapter;
        alertParams.onClickListener = menuDialogHelper;
        View view = subMenuData.headerView;
        // A header view, when present, replaces the plain icon and title as the dialog heading.
        if (view != null) {
            alertParams.customTitleView = view;
        } else {
            alertParams.icon = subMenuData.headerIcon;
            alertParams.title = subMenuData.headerTitle;
        }
        alertParams.onKeyListener = menuDialogHelper;
        AlertController alertController = builder.create();
        menuDialogHelper.dialog = alertController;
        alertController.setOnDismissListener(menuDialogHelper);
        WindowManager.LayoutParams attributes = menuDialogHelper.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;
        menuDialogHelper.dialog.show();
        // The dialog is shown before the callback hears of it, and true is returned whether or not
        // a callback is set.
        MenuPresenterCallback presenterCallback = this.callback;
        if (presenterCallback != null) {
            presenterCallback.onOpenSubMenu(subMenuData);
            return true;
        }
        return true;
    }

    @Override
    public final void updateMenuView(boolean z) {
        // Only refreshes an existing adapter; the boolean argument is not read.
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }
}
