// Stand-in for Play services' OnConnectionFailedListener.
package a5;

/**
 * Declares no methods, unlike Play services' OnConnectionFailedListener, which declares
 * onConnectionFailed.
 */
public interface ConnectionFailureListener {
}
