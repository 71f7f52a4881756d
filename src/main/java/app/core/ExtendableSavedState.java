/*
 * Saved view state that carries a map from string keys to Bundles alongside the parent's state.
 * The parcel holds the parent's data first, then the entry count, then every key as a string
 * array, then every value as a typed Bundle array. The reading constructor and writeToParcel must
 * keep this order in step.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ExtendableSavedState extends SavedStateBase {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(2);

    public final MapBase states;

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);

        // One count sizes both arrays, so the i-th key pairs with the i-th Bundle when the map is
        // rebuilt.
        int size = parcel.readInt();

        String[] strArr = new String[size];
        parcel.readStringArray(strArr);

        Bundle[] bundleArr = new Bundle[size];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);

        this.states = new MapBase(size);
        for (int i = 0; i < size; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        MapBase mapBase = this.states;
        int size = mapBase.size;

        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        // Keys and values are copied by the same index, preserving the pairing the reading
        // constructor relies on.
        for (int i = 0; i < size; i = i + 1) {
            strArr[i] = (String) mapBase.keyAt(i);
            bundleArr[i] = (Bundle) mapBase.valueAt(i);
        }

        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // Used when state is first saved rather than restored, so the map starts empty.
        this.states = new MapBase();
    }
}
