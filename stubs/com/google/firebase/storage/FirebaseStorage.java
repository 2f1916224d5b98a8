// Stand-in for Firebase's FirebaseStorage: files are kept under the app's files folder.
package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(new File(ActivityThread.currentApplication().getFilesDir(), "storage"), ""); }
}
