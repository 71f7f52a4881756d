/*
 * Rebuilds a GoogleSignInAccount from a tagged-field parcel. The low 16 bits of each field header
 * select one of twelve ids, and the value goes into a local; once the block is consumed, checkEnd
 * runs and the locals go to the GoogleSignInAccount constructor in id order.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        String field9 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        long field8 = 0;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Fields may arrive in any order; an absent field leaves its local at null, or 0 for
            // ids 1 and 8, and a repeated id keeps the last value read.
            switch ((char) i) {
                case 1:
                    field1 = ParcelReader.readInt(parcel, i);
                    break;
                case 2:
                    field2 = ParcelReader.readString(parcel, i);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, i);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, i);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, i);
                    break;
                case 6:
                    uri = (Uri) ParcelReader.readParcelable(parcel, i, Uri.CREATOR);
                    break;
                case 7:
                    field7 = ParcelReader.readString(parcel, i);
                    break;
                // These char literals are plain numeric ids: '\b' is 8, '\t' is 9, '\n' is 10 and
                // '\f' is 12.
                case '\b':
                    field8 = ParcelReader.readLong(parcel, i);
                    break;
                case '\t':
                    field9 = ParcelReader.readString(parcel, i);
                    break;
                case '\n':
                    // Id 10 is read as a list through Scope.CREATOR, and id 8 is the only long.
                    scopes = ParcelReader.readTypedList(parcel, i, Scope.CREATOR);
                    break;
                case 11:
                    field11 = ParcelReader.readString(parcel, i);
                    break;
                case '\f':
                    field12 = ParcelReader.readString(parcel, i);
                    break;
                default:
                    // Ids outside 1 to 12 are skipped rather than rejected.
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes,
                field11, field12);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
