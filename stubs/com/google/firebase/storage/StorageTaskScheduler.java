// Stand-in for Firebase Storage's task scheduler: commands run at once.
package com.google.firebase.storage;

public class StorageTaskScheduler {
    private static final StorageTaskScheduler INSTANCE = new StorageTaskScheduler();

    public static StorageTaskScheduler getInstance() { return INSTANCE; }

    public void scheduleCommand(Runnable command) { command.run(); }
}
