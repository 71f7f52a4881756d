/*
 * Rebuilds a ResultParcel from a framed parcel, reading an int status from field 1 and a
 * ParcelableByteArray from field 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // A field that never appears keeps its default: status 0 and a null byte array.
        int status = 0;
        ParcelableByteArray parcelableByteArray = null;
        // Fields may come in any order. The low 16 bits of each header give the field id, and
        // unknown ids are skipped, so extra fields do not stop the read.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    status = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    parcelableByteArray = (ParcelableByteArray) ParcelReader.createParcelable(parcel, header, ParcelableByteArray.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }

        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ResultParcel(status, parcelableByteArray);
    }

    @Override
    public Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}
