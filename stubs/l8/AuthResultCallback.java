// Stand-in for Firebase Auth's internal result callback.
package l8;

public interface AuthResultCallback {
    void deliver(Object result, Exception error);
}
