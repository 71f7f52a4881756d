/*
 * Carries a text label and a count that can be written into an Android Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableLabel implements Parcelable {
    public static final Parcelable.Creator<ParcelableLabel> CREATOR = new IndexedCreator(10);
    public String label;
    public int count;

    public ParcelableLabel(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public ParcelableLabel() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(count);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
