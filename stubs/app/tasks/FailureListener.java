// Stand-in for Google Play services' OnFailureListener.
package app.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
