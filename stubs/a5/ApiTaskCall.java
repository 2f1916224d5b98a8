// Stand-in for Play services' TaskApiCall: a remote call run against a connected client, answering through a
// completion source, and its method key.
package a5;

import android.os.RemoteException;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ApiTaskCall<A, R> {
    public interface RemoteCall<A, R> {
        void accept(A client, TaskCompletionSource<R> source) throws RemoteException;
    }

    public final RemoteCall<A, R> remoteCall;
    public final int methodKey;

    private ApiTaskCall(RemoteCall<A, R> remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    public static <A, R> Builder<A, R> builder() {
        return new Builder<>();
    }

    public static final class Builder<A, R> {
        public RemoteCall<A, R> remoteCall;
        public int methodKey;

        public ApiTaskCall<A, R> build() {
            if (remoteCall == null) throw new IllegalArgumentException("execute parameter required");
            return new ApiTaskCall<>(remoteCall, methodKey);
        }
    }
}
