/*
 * Parcelable pair of a provider id and credential data, written as parcel fields 1 and 2.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProviderInfo extends d5.ParcelableBase{
    public static final Parcelable.Creator<ProviderInfo> CREATOR = new ProviderInfoCreator();

    public final String providerId; //1

    public final AuthCredentialData credential; //2


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields must be written between opening this header and calling finishObjectHeader;
        // readers match them by ids 1 and 2.
        int header = d5.ParcelWriter.beginObjectHeader(dest, 20293);
        d5.ParcelWriter.writeString(dest, 1, this.providerId, false); //field 1
        d5.ParcelWriter.writeParcelable(dest, 2, this.credential, flags, false); //field 2
        d5.ParcelWriter.finishObjectHeader(dest, header);
    }

    public ProviderInfo(String providerId, AuthCredentialData credential) {
        this.providerId = providerId;
        this.credential = credential;
    }
}
