/*
 * Rebuilds a StatusRecord from a parcel by reading tagged fields until the object's end offset.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusRecordCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // These defaults remain when the parcel leaves out a field.
      int value = 0;
      StatusPayload payload = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the header's low 16 bits as the field id. Ids 2 and 3 are read and
         // any other id is skipped; a repeated id overwrites the earlier value.
         char fieldId = (char) header;
         if (fieldId != 2) {
            if (fieldId != 3) {
               ParcelReader.skipUnknownField(parcel, header);
            } else {
               payload = (StatusPayload) ParcelReader.readParcelable(parcel, header, StatusPayload.CREATOR);
            }
         } else {
            value = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, end);
      return new StatusRecord(value, payload);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StatusRecord[size];
   }
}
