/*
 * Writes an int code as field 1 and an item list as field 2 inside one header-delimited parcel
 * block.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.Nullable;

public class ResultListParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResultListParcel> CREATOR = new ResultListParcelCreator();
    public final int code;
    /**
     * May be null, as the constructor allows; unlike code, it can be reassigned.
     */
    public List items;

    public ResultListParcel(int code, @Nullable List list) {
        this.code = code;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int startPos = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeFieldHeader(out, 1, 4);
        out.writeInt(this.code);
        ParcelWriter.writeList(out, 2, this.items);
        ParcelWriter.finishHeader(out, startPos);
    }
}
