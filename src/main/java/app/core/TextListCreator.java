/*
 * Rebuilds a TextList from a tagged-field parcel, reading id 2 as a string and id 3 as a typed
 * list of TextListItem; every other id, 1 included, is skipped. Either field may be absent, which
 * passes null to the constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TextListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            char c = (char) i;
            if (c == 2) {
                text = ParcelReader.readString(parcel, i);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, i);
            } else {
                items = ParcelReader.readTypedList(parcel, i, TextListItem.CREATOR);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new TextList(text, items);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TextList[i];
    }
}
