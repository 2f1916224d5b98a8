// Stand-in for Firebase Auth's internal AuthResult implementation.
package l8;

public final class UserResult implements k8.SignInResult {
    public final AuthUser user;

    public UserResult(AuthUser user) {
        this.user = user;
    }
}
