package app.auth.internal;

// The client that auth API calls run against.
public interface AuthClient extends com.google.android.gms.common.api.a_2.f_2 {
}
