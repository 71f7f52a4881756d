/*
 * Parcelable holding an int and a boolean, written as a header-framed object with the int under
 * field number 2 and the boolean under field 3; BoolParcelableCreator provides CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoolParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BoolParcelable> CREATOR;
    public final int first;
    public final boolean second;

    static {
        CREATOR = (Parcelable.Creator)new BoolParcelableCreator();
    }

    public BoolParcelable(final int first, final boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 3, 4);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt((int)(this.second ? 1 : 0));
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
