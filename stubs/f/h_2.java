// Stand-in for androidx AppCompatActivity (Jetpack, obfuscated name).
package f;

public class h_2 extends androidx.appcompat.app.AppCompatActivity {}
