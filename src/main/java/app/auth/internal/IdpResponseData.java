/*
 * Writes four fields, ids 1 to 4, inside one object header; reading them back is
 * IdpResponseCreator's job.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

// The identity provider's answer: user id, id token, provider and token lifetime.
public final class IdpResponseData extends d5.ParcelableBase {
    public static final Parcelable.Creator<IdpResponseData> CREATOR = new IdpResponseCreator();

    public final String localId; //1
    public final String idToken; //2
    public final String providerId; //3
    public final long expiresIn; //4

    public IdpResponseData(String localId, String idToken, String providerId, long expiresIn) {
        this.localId = localId;
        this.idToken = idToken;
        this.providerId = providerId;
        this.expiresIn = expiresIn;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = d5.ParcelWriter.beginObjectHeader(dest, 20293);
        d5.ParcelWriter.writeString(dest, 1, this.localId, false);
        d5.ParcelWriter.writeString(dest, 2, this.idToken, false);
        d5.ParcelWriter.writeString(dest, 3, this.providerId, false);
        // The long goes out as id 4 after the three strings, so each value is tagged with the id
        // noted on its field.
        d5.ParcelWriter.writeLong(dest, 4, this.expiresIn);
        d5.ParcelWriter.finishObjectHeader(dest, header);
    }
}
