// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name).
package com.google.android.gms.ads;

public class e_2 {
    private final int code;
    private final String message;

    public e_2(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
