/*
 * Builds the user from the app name and the response's local id; it reads no other response field.
 */
package app.auth.internal;

// Makes the signed-in user from the server's account response.
public final class UserFactory {
    public static l8.AuthUser createUser(String app, IdpResponseData response) {
        return new l8.AuthUser(app, response.localId);
    }
}
