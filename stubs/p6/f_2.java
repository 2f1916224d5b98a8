// Stand-in for Google Play services' OnSuccessListener (obfuscated name).
package p6;

public interface f_2 {
    void a(Object result);
}
