/*
 * Forwards text-change callbacks from an Android text field to the listener held by an
 * InputController: onBeforeChange before each edit, onAfterChange after it.
 */
package app.core;

import android.text.Editable;

public final class InputWatcher extends BaseTextWatcher {
    public final InputController controller;

    public InputWatcher(InputController controller) {
        this.controller = controller;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        controller.getListener().onAfterChange();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        controller.getListener().onBeforeChange();
    }
}
