/*
 * createOperation wraps the task in a CallAdapter, so the API call runs this task's doExecute once
 * the client is connected. Subclasses override doExecute; the base version only marks the task
 * completed.
 */
package app.auth.internal;

import java.util.concurrent.atomic.AtomicReference;

// An auth API task: its remote call runs doExecute, which hands a result R to resultSink.
public abstract class AuthTask<R, L extends l8.AuthResultCallback> {
    public final int kind;
    public String app;
    public IdpResponseData accountResponse;
    public AtomicReference<l8.AuthUser> sessionState;
    public L resultSink;
    public boolean completed;

    protected AuthTask(int kind) {
        this.kind = kind;
    }

    public void doExecute() {
        completed = true;
    }

    public a5.ApiTaskCall<AuthClient, R> createOperation() {
        a5.ApiTaskCall.Builder<AuthClient, R> builder = a5.ApiTaskCall.builder();
        builder.remoteCall = new CallAdapter<>(this);
        return builder.build();
    }

    public String getMethodName() {
        // Uses the runtime subclass, so each concrete task reports its own name.
        return getClass().getSimpleName();
    }
}
