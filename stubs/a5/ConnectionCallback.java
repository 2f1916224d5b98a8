// Stand-in for Play services' ConnectionCallbacks.
package a5;

/**
 * Declares no methods, unlike Play services' ConnectionCallbacks, which declares onConnected and
 * onConnectionSuspended.
 */
public interface ConnectionCallback {
}
