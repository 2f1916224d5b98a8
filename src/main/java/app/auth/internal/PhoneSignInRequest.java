/*
 * Parcels a phone credential as field 1 and the phone number as field 2 inside one object header;
 * SignInPhoneRequestCreator reads them back.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

// Request to sign in with a verified phone credential.
public final class PhoneSignInRequest extends d5.ParcelableBase {
    public static final Parcelable.Creator<PhoneSignInRequest> CREATOR = new SignInPhoneRequestCreator();

    public final com.google.firebase.auth.a_2 credential; //1
    public final String phoneNumber; //2

    public PhoneSignInRequest(com.google.firebase.auth.a_2 credential, String phoneNumber) {
        this.credential = credential;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = d5.ParcelWriter.beginObjectHeader(dest, 20293);
        // The credential is written as a nested parcelable and passes on the caller's flags.
        d5.ParcelWriter.writeParcelable(dest, 1, this.credential, flags, false);
        d5.ParcelWriter.writeString(dest, 2, this.phoneNumber, false);
        d5.ParcelWriter.finishObjectHeader(dest, header);
    }
}
