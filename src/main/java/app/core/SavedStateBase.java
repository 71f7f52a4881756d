/*
 * Base for parcelable saved state that wraps a parent state. The shared EMPTY_STATE marker stands
 * for no parent state: the Parcelable constructor stores null for it, and reading from a parcel
 * turns a null entry back into EMPTY_STATE. writeToParcel writes only the parent state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final EmptyState EMPTY_STATE;
    public static final Parcelable.Creator<SavedStateBase> CREATOR;
    public Parcelable superState;

    static {
        EmptyState emptyState = new EmptyState();
        emptyState.superState = null;
        EMPTY_STATE = emptyState;
        CREATOR = new SavedStateCreator(1);
    }

    public SavedStateBase(Parcelable parcelable) {
        // A null argument is logged and rejected with a NullPointerException; EMPTY_STATE, not
        // null, expresses an absent parent.
        if (parcelable == null) {
            DebugLog.log("superState must not be null");
            throw null;
        }
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }

    public SavedStateBase(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }

    public SavedStateBase() {
    }
}
