package app.auth.internal;

// The remote call of an auth task: runs the task once the client is connected.
public final class CallAdapter<R> implements a5.ApiTaskCall.RemoteCall<AuthClient, R> {
    private final AuthTask<?, ?> task;

    public CallAdapter(AuthTask<?, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(AuthClient client, p6.j_2<R> source) {
        task.doExecute();
    }
}
