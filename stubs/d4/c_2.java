// Stand-in for Google Mobile Ads' AdRequest (obfuscated name) and its builder.
package d4;

public class c_2 {
    public c_2(a_2 builder) {}
    public static class a_2 {}
}
