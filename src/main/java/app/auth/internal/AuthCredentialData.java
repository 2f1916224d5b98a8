/*
 * Parcels a single token string as field 1 inside an object header. CREATOR reads it back by
 * walking the field headers up to the end position the object header gives. A parcel without field
 * 1 yields a credential with a null token.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

// A provider's credential: its token.
public final class AuthCredentialData extends d5.ParcelableBase {
    public static final Parcelable.Creator<AuthCredentialData> CREATOR = new Parcelable.Creator<AuthCredentialData>() {
        @Override
        public AuthCredentialData createFromParcel(Parcel parcel) {
            String token = null;
            // The returned end position bounds the loop, so reading stops at this object's data
            // and never runs into what follows it in the parcel.
            int end = d5.ParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Casting to char keeps the header's low 16 bits, which carry the field id. Other
                // ids are skipped rather than failing the read.
                if ((char) header == 1) {
                    token = d5.ParcelReader.createString(parcel, header);
                } else {
                    d5.ParcelReader.skipUnknownField(parcel, header);
                }
            }
            d5.ParcelReader.ensureAtEnd(parcel, end);
            return new AuthCredentialData(token);
        }

        @Override
        public AuthCredentialData[] newArray(int size) {
            return new AuthCredentialData[size];
        }
    };

    public final String token; //1

    public AuthCredentialData(String token) {
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = d5.ParcelWriter.beginObjectHeader(dest, 20293);
        // Written as id 1, the id the creator looks for; a different id would be skipped on
        // reading and give a null token.
        d5.ParcelWriter.writeString(dest, 1, this.token, false);
        d5.ParcelWriter.finishObjectHeader(dest, header);
    }
}
