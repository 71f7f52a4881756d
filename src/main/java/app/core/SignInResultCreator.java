/*
 * Rebuilds a SignInResult from a Parcel made of tagged fields. The header read first gives the end
 * position, and the loop reads one field header at a time until it reaches that end. The low 16
 * bits of each header select the field, and unknown tags are skipped, so fields can arrive in any
 * order. Fields that never appear keep their defaults of 0 or null, and ensureAtEnd checks that
 * reading stopped exactly at the end.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        GoogleSignInAccount googleSignInAccount = null;
        Account account = null;
        int sessionId = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits, so a header of 65539 (1 in the high half,
            // 3 in the low) selects tag 3; the full header is still passed on to the field
            // readers.
            char c = (char) readInt;
            if (c == 1) {
                versionCode = ParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                account = (Account) ParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
            } else if (c == 3) {
                sessionId = ParcelReader.readInt(parcel, readInt);
            } else if (c != 4) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(versionCode, account, sessionId, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives the Parcelable machinery a correctly typed SignInResult array of the requested
        // length.
        return new SignInResult[size];
    }
}
