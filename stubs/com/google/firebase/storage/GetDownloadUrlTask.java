// Stand-in for Firebase Storage's GetDownloadUrlTask: answers the stored file as a file: URI.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;

public class GetDownloadUrlTask implements Runnable {
    private final StorageReference reference;
    private final TaskCompletionSource source;

    public GetDownloadUrlTask(StorageReference reference, TaskCompletionSource source) {
        this.reference = reference;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // Missing files fail with FileNotFoundException, not StorageException (object not found).
        if (reference.file().isFile()) source.setResult(Uri.fromFile(reference.file()));
        else source.setException(new FileNotFoundException("Object does not exist at location " + reference.path));
    }
}
