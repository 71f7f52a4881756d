/*
 * Parcelable creator for ComplicationTextTemplate: createFromParcel rebuilds an instance from the
 * parcel's data, and newArray allocates a typed array of the requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.wearable.complications.ComplicationTextTemplate;

public final class ComplicationTextTemplateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        return new ComplicationTextTemplate(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ComplicationTextTemplate[i];
    }
}
