/*
 * Rebuilds a NamedFlag from a parcel by scanning field headers up to the end offset that
 * ParcelReader.validateObjectHeader returns. Field 1 becomes the name, field 2 becomes the flag,
 * and any other field is skipped. Fields that are absent keep null and false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedFlagCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        String name = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, so a header of 0x00040002
            // selects field 2.
            switch ((char)header) {
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    flag = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 1: {
                    name = ParcelReader.createString(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new NamedFlag(name, flag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new NamedFlag[size];
    }
}
