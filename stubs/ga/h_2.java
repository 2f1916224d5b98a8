// Stand-in for Firebase's StorageReference (obfuscated name): a path under the storage folder.
package ga;

import android.app.ActivityThread;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class h_2 {
    final File root;
    public final String path;

    h_2(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public h_2 d(String child) { return new h_2(root, (path.isEmpty() ? "" : path + "/") + child.replaceAll("^/+", "")); }

    File file() { return new File(root, path); }

    /** Stores the content at the given URI under this path. */
    public Task<Uri> putFile(Uri content) {
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(content)) {
            file().getParentFile().mkdirs();
            try (OutputStream out = Files.newOutputStream(file().toPath())) {
                in.transferTo(out);
            }
            return Tasks.forResult(Uri.fromFile(file()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
