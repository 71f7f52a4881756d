/*
 * Runnable that acts on a DropdownPopup according to kind. Kind 0 hides the list selection and
 * requests a new layout. Any other kind shows the popup again when its list is attached, holds
 * more items than it has child views, and has no more child views than visibleLimit.
 */
package app.core;

import android.view.View;

public final class PopupUpdater implements Runnable {

    public final int kind;
    /**
     * Must be set before run is called, or the field accesses throw.
     */
    public DropdownPopup owner;

    public PopupUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DropdownListView dropdownListView = this.owner.listView;
                if (dropdownListView != null) {
                    dropdownListView.setListSelectionHidden(true);
                    dropdownListView.requestLayout();
                    break;
                }
                break;
            default:
                DropdownPopup dropdownPopup = this.owner;
                View view = dropdownPopup.listView;
                // The null check on view also guards the later listView calls.
                if (view != null && view.isAttachedToWindow() && dropdownPopup.listView.getCount() > dropdownPopup.listView.getChildCount() && dropdownPopup.listView.getChildCount() <= dropdownPopup.visibleLimit) {
                    dropdownPopup.popupWindow.setInputMethodMode(2);
                    dropdownPopup.show();
                    break;
                }
                break;
        }
    }
}
