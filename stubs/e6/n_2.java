// Stand-in for Google Maps' wrapper of OnInfoWindowClickListener (obfuscated name), passed to the map's u0.
package e6;

public final class n_2 {
    public final b_2.d_2 a;

    public n_2(b_2.d_2 a) { this.a = a; }
}
