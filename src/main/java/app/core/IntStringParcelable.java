/*
 * A parcelable pair of an int code and a string label, written as a header-framed record; CREATOR
 * builds instances from parcels.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntStringParcelable> CREATOR = new IntStringParcelableCreator();

    public final int code;
    public final String label;

    public IntStringParcelable(final int code, final String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The position returned here must be passed to finishHeader after all fields are written
        // so that the record can be closed.
        final int header = ParcelWriter.beginHeader(parcel, 20293);
        // Field 2 is declared as a 4-byte value immediately before its int is written.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.finishHeader(parcel, header);
    }
}
