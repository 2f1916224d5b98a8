// Stand-in for Firebase Storage's download-URL task (obfuscated name): answers the stored file as a file: URI.
package ga;

import android.net.Uri;

import java.io.FileNotFoundException;

public class d_2 implements Runnable {
    private final h_2 reference;
    private final p6.j_2 source;

    public d_2(h_2 reference, p6.j_2 source) {
        this.reference = reference;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (reference.file().isFile()) source.b(Uri.fromFile(reference.file()));
        else source.c(new FileNotFoundException("Object does not exist at location " + reference.path));
    }
}
