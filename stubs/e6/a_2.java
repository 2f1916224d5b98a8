// Stand-in for Google Maps' CameraUpdateFactory holder (obfuscated name): the factory, ready from the start.
package e6;

public final class a_2 {
    public static f6.a_2 a = new f6.a_2();
}
