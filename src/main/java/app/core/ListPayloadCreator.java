/*
 * Reads the block that ListPayloadCreator's parcels write: an int as field 2 and an ItemParcel
 * list as field 3, skipping any other field. Builds an IntListParcelable from them; a missing
 * field leaves 0 or null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int validate = ParcelReader.readHeader(in);
        int i = 0;
        ArrayList list2 = null;
        // Reads fields until the position reaches the block end that readHeader returned.
        while (in.dataPosition() < validate) {
            int header = in.readInt();
            // The char cast keeps the low 16 bits of the header, which are compared as the field
            // id; for example, a header of 0x00040002 selects field 2.
            char c = (char) header;
            if (c == 2) {
                i = ParcelReader.readInteger(in, header);
            } else if (c != 3) {
                ParcelReader.skipUnknownField(in, header);
            } else {
                list2 = ParcelReader.readParcelableList(in, header, ItemParcel.CREATOR);
            }
        }
        // Checks the block against the end position once all fields are read.
        ParcelReader.finishHeader(in, validate);
        return new IntListParcelable(i, list2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntListParcelable[i];
    }
}
