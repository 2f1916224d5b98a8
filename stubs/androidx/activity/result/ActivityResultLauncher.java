// Stand-in for androidx ActivityResultLauncher (Jetpack).
package androidx.activity.result;

public interface ActivityResultLauncher<I> {
    void launch(I input, Object options);
}
