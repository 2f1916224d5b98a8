// Stand-in for Firebase Storage's download-URL task (obfuscated name): answers the stored file as a file: URI.
package ga;

import android.net.Uri;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;

public class d_2 implements Runnable {
    private final h_2 reference;
    private final TaskCompletionSource source;

    public d_2(h_2 reference, TaskCompletionSource source) {
        this.reference = reference;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (reference.file().isFile()) source.setResult(Uri.fromFile(reference.file()));
        else source.setException(new FileNotFoundException("Object does not exist at location " + reference.path));
    }
}
