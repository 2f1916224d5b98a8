// Stand-in for Google Maps' wrapper of OnCameraMoveStartedListener (obfuscated name), passed to the map's W2.
package e6;

public final class f_2 {
    public final b_2.e_2 a;

    public f_2(b_2.e_2 a) { this.a = a; }
}
