// Stand-in for Play services' TaskApiCall.
package a5;

import java.util.function.Consumer;

// A call that runs remoteCall against a connected client A, yielding R.
public final class ApiTaskCall<A, R> {
    public final Consumer<A> remoteCall;

    private ApiTaskCall(Consumer<A> remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static <A, R> Builder<A, R> builder() {
        return new Builder<>();
    }

    public static final class Builder<A, R> {
        public Consumer<A> remoteCall;

        public ApiTaskCall<A, R> build() {
            if (remoteCall == null) throw new IllegalArgumentException("execute parameter required");
            return new ApiTaskCall<>(remoteCall);
        }
    }
}
