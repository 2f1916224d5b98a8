/*
 * Holds only the API-key options; the context, looper, config and connection callbacks it is given
 * are not kept.
 */
package app.auth.internal;

import android.content.Context;
import android.os.Looper;

// The auth API client, made for one API key.
public final class AuthClientImpl implements AuthClient {
    public final ApiKeyOptions options;

    public AuthClientImpl(Context context, Looper looper, c5.ClientConfig config, ApiKeyOptions options,
            a5.ConnectionCallback connected, a5.ConnectionFailureListener failed) {
        this.options = options;
    }
}
