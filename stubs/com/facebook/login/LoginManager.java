// Stand-in for Facebook's LoginManager (sign-in is not rebuilt): nothing is signed in through it, so log-out has
// nothing to clear.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager a() { return INSTANCE; }

    public static LoginManager getInstance() { return INSTANCE; }

    public void d() {
    }

    /**
     * Clears nothing, unlike Facebook's SDK.
     */
    public void logOut() { d(); }
}
