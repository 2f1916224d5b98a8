// Stand-in for Firebase's StorageReference: a path under the storage folder.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    final File root;
    public final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String child) { return new StorageReference(root, (path.isEmpty() ? "" : path + "/") + child.replaceAll("^/+", "")); }

    File file() { return new File(root, path); }

    /** Stores the content at the given URI under this path. */
    public Task<Uri> putFile(Uri content) {
        // Copies on the calling thread before returning; Firebase's putFile uploads in the
        // background.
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
