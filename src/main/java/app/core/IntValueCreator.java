/*
 * Rebuilds an IntValue from a Parcel by reading field headers until the object's end position,
 * keeping field 2 and skipping every other field. If field 2 is missing the value stays 0, and if
 * it repeats the last one wins.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of a field header hold the field id; only id 2 is read.
            char c = (char) readInt;
            if (c != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                value = ParcelReader.readInt(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntValue(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array is sized as requested, and every slot starts as null.
        return new IntValue[i];
    }
}
