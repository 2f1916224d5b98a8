// Stand-in for Google Play services' Task (obfuscated name): the one task implementation. Listeners run
// through their executor (the main looper by default) once the task completes, whether added before or after.
package p6;

import app.tasks.Continuation;
import app.tasks.FailureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i_2<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public i_2<T> g(Executor executor, f_2 listener) {
        return when(executor, () -> { if (exception == null) listener.a(result); });
    }

    public i_2<T> e(Executor executor, FailureListener listener) {
        return when(executor, () -> { if (exception != null) listener.onFailure(exception); });
    }

    public i_2<T> h(f_2 listener) { return g(k_2.a, listener); }

    public i_2<T> f(FailureListener listener) { return e(k_2.a, listener); }

    public i_2<T> addOnSuccessListener(f_2 listener) { return g(k_2.a, listener); }

    public i_2<T> addOnFailureListener(FailureListener listener) { return e(k_2.a, listener); }

    public i_2<T> addOnSuccessListenerWith(Executor executor, f_2 listener) { return g(executor, listener); }

    public i_2<T> addOnFailureListenerWith(Executor executor, FailureListener listener) { return e(executor, listener); }

    public <R> i_2<R> continueWith(Continuation<T, R> continuation) {
        j_2<R> next = new j_2<>();
        when(k_2.a, () -> {
            try {
                next.b(continuation.then(this));
            } catch (Exception e) {
                next.c(e);
            }
        });
        return next.a;
    }

    public synchronized boolean isComplete() { return complete; }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    void finish(T value, Exception failure) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = failure;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
    }

    private i_2<T> when(Executor executor, Runnable listener) {
        Runnable dispatch = () -> executor.execute(listener);
        synchronized (this) {
            if (!complete) {
                waiting.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }
}
