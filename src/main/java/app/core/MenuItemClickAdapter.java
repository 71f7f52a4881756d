/*
 * Routes a menu item click either to a method called by reflection or to another click listener
 * that expects a wrapped item, with kind choosing which. After construction, callers set target
 * and extra. For kind 0 these are a receiver and a Method taking one MenuItem; for other kinds
 * they are a listener and a MenuWrapperBase.
 */
package app.core;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {

    public final int kind;
    public Object target;
    public Object extra;

    public static final Class[] PARAMETER_TYPES = new Class[]{MenuItem.class};

    public MenuItemClickAdapter(int kind) {
        this.kind = kind;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                var items = this.target;
                var m = (Method) this.extra;
                try {
                    boolean bl = true;
                    // A method returning boolean decides whether the click counts as handled; any
                    // other return type reports true.
                    if (m.getReturnType() == Boolean.TYPE) {
                        bl = (boolean) m.invoke(items, new Object[]{menuItem});
                    } else {
                        m.invoke(items, new Object[]{menuItem});
                    }

                    return bl;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            default:
                MenuItem.OnMenuItemClickListener listener = (MenuItem.OnMenuItemClickListener) target;
                MenuWrapperBase wrapper = (MenuWrapperBase) extra;
                return listener.onMenuItemClick(wrapper.getMenuItemWrapper(menuItem));
        }
    }
}
