// Stand-in for Google Mobile Ads' InitializationStatus (obfuscated name).
package h4;

public class b_2 {
}
