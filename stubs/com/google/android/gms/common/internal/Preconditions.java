// Stand-in for Google Play services' Preconditions under its readable name; the checks are i_2's.
package com.google.android.gms.common.internal;

public class Preconditions extends i_2 {
    public static <T> T checkNotNull(T reference, Object message) { return j(reference, message); }
}
