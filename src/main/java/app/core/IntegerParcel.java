/*
 * Writes one int value as field 2 inside a header-delimited parcel block, ending with finishHeader
 * on the start position from beginHeader.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntegerParcel extends ParcelableBase {
    public static final Parcelable.Creator<IntegerParcel> CREATOR = new IntegerParcelCreator();
    public final int value;

    public IntegerParcel(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int startPos = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeFieldHeader(out, 2, 4);
        out.writeInt(this.value);
        ParcelWriter.finishHeader(out, startPos);
    }
}
