/*
 * Rebuilds a TermListRecord from a parcel: field 1 is an int, field 2 is a typed list of Term, and
 * any other id is skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.Term;

import java.util.ArrayList;

public final class TermListRecordCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      // If field 2 is absent, terms stays null rather than becoming an empty list; a missing field
      // 1 leaves value at 0.
      ArrayList terms = null;
      int value = 0;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char) header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               ParcelReader.skipUnknownField(parcel, header);
            } else {
               terms = ParcelReader.readTypedList(parcel, header, Term.CREATOR);
            }
         } else {
            value = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.finishObjectHeader(parcel, end);
      return new TermListRecord(value, terms);
   }

   @Override
   public final Object[] newArray(int size) {
      return new TermListRecord[size];
   }
}
