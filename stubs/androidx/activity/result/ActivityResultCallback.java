// Stand-in for androidx ActivityResultCallback (Jetpack).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
