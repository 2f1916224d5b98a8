// Stand-in for Google Maps' wrapper of OnMapClickListener (obfuscated name), passed to the map's X4.
package e6;

public final class k_2 {
    public final b_2.c_2 a;

    public k_2(b_2.c_2 a) { this.a = a; }
}
