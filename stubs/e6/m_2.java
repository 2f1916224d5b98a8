// Stand-in for Google Maps' wrapper of OnMarkerClickListener (obfuscated name), passed to the map's F3.
package e6;

public final class m_2 {
    public final b_2.b_3 a;

    public m_2(b_2.b_3 a) { this.a = a; }
}
