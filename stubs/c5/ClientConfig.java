// Stand-in for Play services' ClientSettings.
package c5;

public class ClientConfig {
}
