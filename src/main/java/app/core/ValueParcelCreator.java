/*
 * Rebuilds Value objects from a parcel. It reads a header giving the end position, then reads
 * tagged fields up to that point, taking field 1 as profileId and field 2 as entryId and skipping
 * any others.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readHeader(parcel);

        // Fields absent from the parcel stay 0 and null.
        int profileId = 0;
        String entryId = null;
        while (parcel.dataPosition() < endPosition) {
            int position = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field id.
            switch ((char) position) {
                case 1 -> profileId = ParcelReader.readInteger(parcel, position);
                case 2 -> entryId = ParcelReader.readString(parcel, position);
                default -> ParcelReader.skipUnknownField(parcel, position);
            }
        }

        ParcelReader.finishHeader(parcel, endPosition);
        return new Value(profileId, entryId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Value[size];
    }
}
