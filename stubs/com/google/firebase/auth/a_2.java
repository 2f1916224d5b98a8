// Stand-in for Firebase Auth's PhoneAuthCredential.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 extends d5.ParcelableBase {
    public static final Parcelable.Creator<a_2> CREATOR = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel parcel) {
            String verificationId = null;
            String smsCode = null;
            int end = d5.ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    verificationId = d5.ParcelReader.createString(parcel, header);
                } else if ((char) header == 2) {
                    smsCode = d5.ParcelReader.createString(parcel, header);
                } else {
                    d5.ParcelReader.skipUnknownField(parcel, header);
                }
            }
            d5.ParcelReader.ensureAtEnd(parcel, end);
            return new a_2(verificationId, smsCode);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    public final String verificationId;
    public final String smsCode;

    public a_2(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the verification id and SMS code are written, as fields 1 and 2, while the Firebase
        // credential carries more state, such as the phone number.
        int header = d5.ParcelWriter.beginObjectHeader(dest, 20293);
        d5.ParcelWriter.writeString(dest, 1, verificationId, false);
        d5.ParcelWriter.writeString(dest, 2, smsCode, false);
        d5.ParcelWriter.finishObjectHeader(dest, header);
    }
}
