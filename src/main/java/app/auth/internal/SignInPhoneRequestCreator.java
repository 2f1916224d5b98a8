package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInPhoneRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        com.google.firebase.auth.a_2 credential = null;
        String str = null;
        int end = d5.ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    d5.ParcelReader.skipUnknownField(parcel, header);
                } else {
                    str = d5.ParcelReader.createString(parcel, header);
                }
            } else {
                credential = d5.ParcelReader.createParcelable(parcel, header, com.google.firebase.auth.a_2.CREATOR);
            }
        }
        d5.ParcelReader.ensureAtEnd(parcel, end);
        PhoneSignInRequest request = new PhoneSignInRequest(credential, str);
        return request;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneSignInRequest[size];
    }
}
