/*
 * Writes a version int, a flags int and a byte array into the parcel as fields 1, 2 and 3 of one
 * header-delimited block.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class BytesParcel extends ParcelableBase {
    public static final Parcelable.Creator<BytesParcel> CREATOR = new BytesParcelCreator();
    public final byte[] data;
    public final int flags;
    public final int version;

    public BytesParcel(int version, int flags, byte[] bArr) {
        this.version = version;
        this.flags = flags;
        this.data = bArr;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here must be handed to finishHeader, which closes the block opened
        // here.
        int startPos = ParcelWriter.beginHeader(out, 20293);
        // Each int field gets a header with its id and a size of 4 bytes before its value.
        ParcelWriter.writeFieldHeader(out, 1, 4);
        out.writeInt(this.version);
        ParcelWriter.writeFieldHeader(out, 2, 4);
        out.writeInt(this.flags);
        ParcelWriter.writeByteArray(out, 3, this.data);
        ParcelWriter.finishHeader(out, startPos);
    }
}
