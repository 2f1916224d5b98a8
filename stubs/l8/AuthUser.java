// Stand-in for Firebase Auth's internal user class.
package l8;

public final class AuthUser {
    public final String app;
    public final String uid;

    public AuthUser(String app, String uid) {
        this.app = app;
        this.uid = uid;
    }
}
