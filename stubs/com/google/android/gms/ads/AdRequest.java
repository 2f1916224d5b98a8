// Stand-in for Google Mobile Ads' AdRequest under its readable name.
package com.google.android.gms.ads;

public class AdRequest extends d4.c_2 {
    public AdRequest(d4.c_2.a_2 builder) { super(builder); }

    public static class Builder extends d4.c_2.a_2 {
        public AdRequest build() { return new AdRequest(this); }
    }
}
