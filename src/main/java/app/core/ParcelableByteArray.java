/*
 * Wraps a byte array for Parcel transport, writing it as field 1 inside a header-framed object.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableByteArray extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableByteArray> CREATOR = new ByteArrayParcelCreator();
    public final byte[] data;

    /**
     * Keeps the caller's array without copying, so later changes show up in the next parcel
     * written; a null array fails when writeToParcel clones it.
     */
    public ParcelableByteArray(byte[] data) {
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        byte[] data = (byte[]) this.data.clone();
        ParcelWriter.writeByteArray(parcel, 1, data);
        ParcelWriter.endObjectHeader(parcel, beginObjectHeader);
    }
}
