/*
 * Rebuilds a ListenerParams from a Parcel holding tagged fields. createFromParcel reads the object
 * header to learn where the object ends, then reads field headers until that position, choosing by
 * field id: 2 a binder, 3 an IntentFilter array, 4 and 5 two strings; any other id is skipped.
 * Fields not present stay null. After finishRead, a binder, if present, becomes a
 * WearableListener, and all four values are copied into a new ListenerParams.
 */
package app.core;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ListenerParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // The value returned here is the end position of this object; the loop and finishRead both
        // use it.
        int validateObjectHeader = ParcelReader.readHeader(in);
        WearableListener listener = null;
        IntentFilter[] intentFilterArr = null;
        IBinder binder = null;
        String str = null;
        String str2 = null;
        while (in.dataPosition() < validateObjectHeader) {
            int readHeader = in.readInt();
            // The cast keeps the low 16 bits, which select the field, while the whole header int
            // is still passed to each reader.
            switch ((char) readHeader) {
                case 2:
                    binder = ParcelReader.readBinder(in, readHeader);
                    break;
                case 3:
                    intentFilterArr = (IntentFilter[]) ParcelReader.createTypedArray(in, readHeader, IntentFilter.CREATOR);
                    break;
                case 4:
                    str = ParcelReader.readString(in, readHeader);
                    break;
                case 5:
                    str2 = ParcelReader.readString(in, readHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, readHeader);
                    break;
            }
        }
        ParcelReader.finishRead(in, validateObjectHeader);
        ListenerParams params = new ListenerParams();
        if (binder != null) {
            // Uses the in-process listener when there is one, otherwise a proxy over the binder.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            listener = localInterface instanceof WearableListener ? (WearableListener) localInterface : new WearableListenerProxy(binder);
        }
        params.listener = listener;
        params.filters = intentFilterArr;
        params.token = str;
        params.tag = str2;
        return params;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with every element null, as Parcel array reading
        // expects.
        return new ListenerParams[i];
    }
}
