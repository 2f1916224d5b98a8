package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdpResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long longValue = 0;
        String firstValue = null;
        String secondValue = null;
        String thirdValue = null;
        int end = d5.ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0001') {
                firstValue = d5.ParcelReader.createString(parcel, header);
            } else if (fieldId == '\u0002') {
                secondValue = d5.ParcelReader.createString(parcel, header);
            } else if (fieldId == '\u0003') {
                thirdValue = d5.ParcelReader.createString(parcel, header);
            } else if (fieldId != '\u0004') {
                d5.ParcelReader.skipUnknownField(parcel, header);
            } else {
                longValue = d5.ParcelReader.readLong(parcel, header);
            }
        }
        d5.ParcelReader.ensureAtEnd(parcel, end);
        IdpResponseData response = new IdpResponseData(firstValue, secondValue, thirdValue, longValue);
        return response;
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdpResponseData[size];
    }
}
