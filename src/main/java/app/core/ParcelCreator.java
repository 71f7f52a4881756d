/*
 * Rebuilds a DescriptorParcel from a Parcel laid out as tagged fields. The low 16 bits of each
 * header pick an int (2), a ParcelFileDescriptor (3) or a boolean (4), and unknown tags are
 * skipped. Fields that never appear keep 0, null and false.
 */
package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        boolean hasBoundedSpeed = false;
        ParcelFileDescriptor boundedSpeedKmh = null;
        // Despite its name, start is the end position of the object: the loop reads until
        // dataPosition reaches it, and ensureAtEnd checks the final position against it.
        int start = ParcelReader.validateObjectHeader(in);
        int lineSpeedKbps = 0;
        while (in.dataPosition() < start) {
            int header = in.readInt();
            switch ('\uffff' & header) {
                case 2:
                    lineSpeedKbps = ParcelReader.readInt(in, header);
                    break;
                case 3:
                    boundedSpeedKmh = (ParcelFileDescriptor) ParcelReader.createParcelable(in, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 4:
                    hasBoundedSpeed = ParcelReader.readBoolean(in, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, start);
        return new DescriptorParcel(lineSpeedKbps, boundedSpeedKmh, hasBoundedSpeed);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements of the new array start out null.
        return new DescriptorParcel[size];
    }
}
