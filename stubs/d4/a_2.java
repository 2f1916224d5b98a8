// Stand-in for Google Mobile Ads' AdListener (obfuscated name).
package d4;

public abstract class a_2 {
    public void c(com.google.android.gms.ads.e_2 error) {}
    public void e() {}
}
