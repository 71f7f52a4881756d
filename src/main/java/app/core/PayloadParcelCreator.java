package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new PayloadParcelable[size];
    }

    @Override
    public final Object createFromParcel(final Parcel source) {
        final int end = ParcelReader.validateHeader(source);
        String typeIpv6 = null;
        String payload = null;
        int version = 0;
        byte[] heartbeatPattern = null;
        while (source.dataPosition() < end) {
            final int header = source.readInt();
            switch ((char) header) {
                case '\u0002' -> version = ParcelReader.readInt(source, header);
                case '\u0003' -> typeIpv6 = ParcelReader.readString(source, header);
                case '\u0004' -> heartbeatPattern = ParcelReader.readByteArray(source, header);
                case '\u0005' -> payload = ParcelReader.readString(source, header);
                default -> ParcelReader.skipField(source, header);
            }
        }
        ParcelReader.ensureAtEnd(source, end);
        return new PayloadParcelable(version, typeIpv6, heartbeatPattern, payload);
    }
}
