/*
 * Reports through isChecked whether an implementing object is in the checked state.
 */
package app.core;

public interface Checkable {

    public boolean isChecked();
}
