/*
 * Factory that turns the supplied options into an AuthClientImpl bound to the given context,
 * looper, settings and connection callbacks.
 */
package app.auth.internal;

import android.content.Context;
import android.os.Looper;

// Builds the auth API client from the API key options.
public final class ClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a
            (Context context, Looper looper, c5.ClientConfig clientSettings, Object options, a5.ConnectionCallback connectedCallbacks, a5.ConnectionFailureListener connectionFailedListener){
        // The options must be ApiKeyOptions; any other type fails here with a ClassCastException.
        ApiKeyOptions apiKeyOptions = (ApiKeyOptions) options;
        return new AuthClientImpl(context, looper, clientSettings, apiKeyOptions, connectedCallbacks, connectionFailedListener);
    }
}
