/*
 * Walks the field headers of one parcelled object, keeping the provider id (field 1) and the
 * nested credential (field 2). Either field missing from the parcel stays null in the result.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

// Reads back what ProviderInfo.writeToParcel writes.
public final class ProviderInfoCreator implements Parcelable.Creator<ProviderInfo> {
    @Override
    public final ProviderInfo createFromParcel(Parcel parcel) {
        String providerId = null;
        AuthCredentialData credential = null;
        int end = d5.ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                providerId = d5.ParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                // The nested credential is read with AuthCredentialData's own creator, which walks
                // its own object header.
                credential = d5.ParcelReader.createParcelable(parcel, header, AuthCredentialData.CREATOR);
            } else {
                // Ids other than 1 and 2 are skipped rather than failing the read.
                d5.ParcelReader.skipUnknownField(parcel, header);
            }
        }
        d5.ParcelReader.ensureAtEnd(parcel, end);
        return new ProviderInfo(providerId, credential);
    }

    @Override
    public final ProviderInfo[] newArray(int size) {
        return new ProviderInfo[size];
    }
}
