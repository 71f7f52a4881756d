/*
 * Single-method callback that is handed a MenuBuilder.
 */
package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ResultListener {
    void onResult(MenuBuilder menuBuilder);
}
