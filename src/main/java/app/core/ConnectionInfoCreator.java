/*
 * Rebuilds a ConnectionInfo from a parcel written as tagged fields inside a bounded block. Each
 * field header is read, its id picked out, and the value read by ParcelReader into a local; the
 * object is built only after the whole block is consumed.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        IBinder binder = null;
        Notification3 notification3 = null;
        int field1 = 0;
        boolean field5 = false;
        boolean field4 = false;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so for example a
            // header of 0x00040003 gives id 3, read as a Notification3.
            char c = (char) i;
            if (c == 1) {
                field1 = ParcelReader.readInt(parcel, i);
            } else if (c == 2) {
                binder = ParcelReader.readBinder(parcel, i);
            } else if (c == 3) {
                notification3 = (Notification3) ParcelReader.readParcelable(parcel, i, Notification3.CREATOR);
            } else if (c == 4) {
                field4 = ParcelReader.readBoolean(parcel, i);
            } else if (c != 5) {
                ParcelReader.skipField(parcel, i);
            } else {
                field5 = ParcelReader.readBoolean(parcel, i);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        ConnectionInfo info = new ConnectionInfo();
        info.field1 = field1;
        info.binder = binder;
        info.notification = notification3;
        info.field4 = field4;
        info.field5 = field5;
        // The fence orders the field stores before the object is returned, so another thread
        // handed the reference sees the fields set.
        VarHandle.storeStoreFence();
        return info;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ConnectionInfo[i];
    }
}
