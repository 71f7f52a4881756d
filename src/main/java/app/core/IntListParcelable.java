/*
 * Holds an int code and a list and writes them to a Parcel as one header-framed object, with field
 * 2 carrying the int and field 3 the list. The start position returned by beginObjectHeader is
 * handed to finishObjectHeader, so these two calls must enclose every field write.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IntListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntListParcelable> CREATOR = new ListPayloadCreator();
    public final int code;
    public final List items;

    public IntListParcelable(int i, List list) {
        this.code = i;
        this.items = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The header declares 4, the byte size of the int that writeInt appends next.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
