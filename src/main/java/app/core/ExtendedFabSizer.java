/*
 * Reports size, margins and layout params for an ExtendedFloatingActionButton in one of two
 * shapes: mode 0 describes the collapsed button and any other mode the expanded one. fab must be
 * set before any getter is called.
 */
package app.core;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabSizer implements ViewLayoutSpec {
    public ExtendedFloatingActionButton fab;
    public final int mode;

    public ExtendedFabSizer(int i) {
        this.mode = i;
    }

    @Override
    public final int getHeight() {
        switch (this.mode) {
            case 0:
                // The collapsed shape is a square, because height and width both return
                // getCollapsedSize.
                return this.fab.getCollapsedSize();
            default:
                return this.fab.getMeasuredHeight();
        }
    }

    @Override
    public final int getWidth() {
        switch (this.mode) {
            case 0:
                return this.fab.getCollapsedSize();
            default:
                ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
                // Expanded width removes the measured padding and adds m0 and n0 instead; e.g. 200
                // - 16 - 20 + 12 + 16 = 192.
                return (extendedFloatingActionButton.getMeasuredWidth()
                                        - extendedFloatingActionButton.getPaddingStart())
                        - extendedFloatingActionButton.getPaddingEnd()
                        + extendedFloatingActionButton.m0
                        + extendedFloatingActionButton.n0;
        }
    }

    @Override
    public final int getLeftMargin() {
        switch (this.mode) {
            case 0:
                return this.fab.getCollapsedPadding();
            default:
                // The expanded left margin is n0 and the right margin is m0, the same values that
                // are added into the expanded width.
                return this.fab.n0;
        }
    }

    @Override
    public final int getRightMargin() {
        switch (this.mode) {
            case 0:
                return this.fab.getCollapsedPadding();
            default:
                return this.fab.m0;
        }
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        switch (this.mode) {
            case 0:
                ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
                return new ViewGroup.LayoutParams(
                        extendedFloatingActionButton.getCollapsedSize(),
                        extendedFloatingActionButton.getCollapsedSize());
            default:
                // -2 is LayoutParams.WRAP_CONTENT, so the expanded button sizes to its content.
                return new ViewGroup.LayoutParams(-2, -2);
        }
    }
}
