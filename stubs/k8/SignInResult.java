// Stand-in for Firebase Auth's AuthResult.
package k8;

/**
 * Declares no methods, unlike Firebase's AuthResult, which exposes getUser().
 */
public interface SignInResult {
}
