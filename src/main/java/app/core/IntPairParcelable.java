/*
 * Parcelable pair of ints written as a header-framed object, with first under field number 2 and
 * second under field 3; IntPairParcelableCreator provides CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPairParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntPairParcelable> CREATOR;
    public final int first;
    public final int second;

    static {
        CREATOR = (Parcelable.Creator)new IntPairParcelableCreator();
    }

    public IntPairParcelable(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    @Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.second);
        // Closing takes the start position saved when the header began, so it has to follow the
        // last field write.
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
