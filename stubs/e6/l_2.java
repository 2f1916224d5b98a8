// Stand-in for Google Maps' wrapper of InfoWindowAdapter (obfuscated name), passed to the map's P2.
package e6;

public final class l_2 {
    public final b_2.a_2 a;

    public l_2(b_2.a_2 a) { this.a = a; }
}
