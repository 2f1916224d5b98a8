// Stand-in for Google Maps' OnMapReadyCallback (obfuscated name).
package e6;

public interface d_2 {
    void v(b_2 map);
}
