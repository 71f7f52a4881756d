package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginExact = ParcelReader.beginHeader(parcel);

        byte[] byteArrayValue = null;
        while (parcel.dataPosition() < beginExact) {
            int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001':

                    byteArrayValue = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishHeader(parcel, beginExact);

        return new ParcelableByteArray(byteArrayValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableByteArray[size];
    }
}
