/*
 * Adapts an AuthTask to the API's remote-call form; accept ignores the client and the completion
 * source and only runs the task's doExecute.
 */
package app.auth.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

// The remote call of an auth task: runs the task once the client is connected.
public final class CallAdapter<R> implements a5.ApiTaskCall.RemoteCall<AuthClient, R> {
    private final AuthTask<?, ?> task;

    public CallAdapter(AuthTask<?, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(AuthClient client, TaskCompletionSource<R> source) {
        task.doExecute();
    }
}
