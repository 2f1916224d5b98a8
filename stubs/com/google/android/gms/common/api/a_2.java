// Stand-in for Play services' Api class and its nested option, client and builder types.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    // API options.
    public interface d_2 {
    }

    // An API client.
    public interface f_2 {
    }

    // Builds an API client.
    public abstract static class a_3 {
        public abstract f_2 a(Context context, Looper looper, c5.ClientConfig settings, Object options,
                a5.ConnectionCallback connected, a5.ConnectionFailureListener failed);
    }
}
