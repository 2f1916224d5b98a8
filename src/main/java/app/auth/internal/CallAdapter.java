package app.auth.internal;

import java.util.function.Consumer;

// The remote call of an auth task: runs the task once the client is connected.
public final class CallAdapter implements Consumer<AuthClient> {
    private final AuthTask<?, ?> task;

    public CallAdapter(AuthTask<?, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(AuthClient client) {
        task.doExecute();
    }
}
