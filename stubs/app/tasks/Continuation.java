// Stand-in for Google Play services' Continuation.
package app.tasks;

public interface Continuation<T, R> {
    R then(p6.i_2<T> task) throws Exception;
}
