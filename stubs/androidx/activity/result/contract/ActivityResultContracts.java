// Stand-in for androidx ActivityResultContracts (Jetpack).
package androidx.activity.result.contract;

public class ActivityResultContracts {
    public static class StartActivityForResult extends d.c_2 {}
}
