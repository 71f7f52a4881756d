/*
 * A Parcelable holding a version, an enabled flag and a StatusItem array, written as tagged fields
 * and read back through CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusWithArray extends ParcelableBase {
    public static final Parcelable.Creator<StatusWithArray> CREATOR = new StatusWithArrayCreator();
    public final int version;
    public final boolean enabled;
    public final StatusItem[] items;

    public StatusWithArray(int version, boolean enabled, StatusItem[] items) {
        this.version = version;
        this.enabled = enabled;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here goes to finishObjectHeader after all the fields, so every field
        // write must sit between those two calls. The boolean is written as the int 1 or 0 under
        // field 3.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(version);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeTypedArray(parcel, 4, items, flags);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
