/*
 * Rebuilds a DataHolder from a tagged-field parcel: a string array, cursor windows, two ints and a
 * bundle are read into locals, then stored on a new DataHolder before its u() method is called.
 */
package app.core;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import java.lang.invoke.VarHandle;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int field3 = 0;
        String[] strings = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int field1000 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                // Field 1 is read by hand: a size of 0 gives null, otherwise the array is read and
                // the position set to the field start plus size, so any bytes the array read left
                // within the field are skipped.
                int size = ParcelReader.readSize(parcel, header);
                int dataPosition = parcel.dataPosition();
                if (size == 0) {
                    strings = null;
                } else {
                    strings = parcel.createStringArray();
                    parcel.setDataPosition(size + dataPosition);
                }
            } else if (c == 2) {
                windows = (CursorWindow[]) ParcelReader.readTypedArray(parcel, header, CursorWindow.CREATOR);
            } else if (c == 3) {
                field3 = ParcelReader.readInt(parcel, header);
            } else if (c == 4) {
                bundle = ParcelReader.readBundle(parcel, header);
            } else if (c != 1000) {
                ParcelReader.skipField(parcel, header);
            } else {
                field1000 = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        DataHolder dataHolder = new DataHolder();
        dataHolder.r = false;
        dataHolder.s = true;
        dataHolder.e = field1000;
        dataHolder.k = strings;
        dataHolder.m = windows;
        dataHolder.n = field3;
        dataHolder.o_3 = bundle;
        // The fence comes after every field store and before the u() call and the return.
        VarHandle.storeStoreFence();
        dataHolder.u();
        return dataHolder;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
