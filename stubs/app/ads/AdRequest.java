// Stand-in for Google Mobile Ads' AdRequest under the app's own name; the Builder is inherited.
package app.ads;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(d4.c_2.a_2 builder) { super(builder); }
}
