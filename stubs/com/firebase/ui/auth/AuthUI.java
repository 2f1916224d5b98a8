// Stand-in for FirebaseUI's AuthUI (sign-in is not rebuilt): the sign-in intent opens AuthSignInActivity.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI a() { return INSTANCE; }

    public static AuthUI getInstance() { return INSTANCE; }

    public void d(Context context) { FirebaseAuth.getInstance().signOut(); }

    /**
     * Returns nothing, unlike FirebaseUI, whose signOut returns a Task.
     */
    public void signOut(Context context) { d(context); }

    public SignInIntentBuilder createSignInIntentBuilder() { return new e_2(null); }

    /** A sign-in method offered on the sign-in screen. */
    public static class d_2 {
        public final String providerId;

        d_2(String providerId) { this.providerId = providerId; }

        public static class c_2 {
            final String providerId;

            public c_2() { this("phone"); }

            c_2(String providerId) { this.providerId = providerId; }

            public IdpConfig a() { return new IdpConfig(providerId); }

            public IdpConfig build() { return a(); }
        }

        public static class e_2 extends c_2 {
            public e_2() { super("password"); }
        }

        public static class d_3 extends c_2 {
            public d_3() { super("google.com"); }
        }
    }

    public static class IdpConfig extends d_2 {
        IdpConfig(String providerId) { super(providerId); }
    }

    /** The sign-in intent builder: providers, logo (b), theme, terms (d) and privacy (e) links. */
    public abstract static class c_2 {
        public final List<d_2> providers = new ArrayList<>();
        public boolean f_3;
        public boolean g;
        public int b;
        public int theme;
        public String d;
        public String e;

        public c_2 b(List<? extends d_2> list) {
            // Appends and keeps duplicates, unlike FirebaseUI, where setAvailableProviders
            // replaces the list and throws on a repeated provider.
            providers.addAll(list);
            return this;
        }

        public c_2 c(int themeId) {
            theme = themeId;
            return this;
        }

        /**
         * Only the provider ids reach the intent, and logo, theme and links are dropped, unlike
         * FirebaseUI, which passes them to its sign-in screen.
         */
        public Intent a() {
            Intent intent = new Intent().setClassName(ActivityThread.currentApplication(), AuthSignInActivity.class.getName());
            ArrayList<String> ids = new ArrayList<>();
            for (d_2 provider : providers) ids.add(provider.providerId);
            return intent.putStringArrayListExtra("providers", ids);
        }
    }

    public abstract static class SignInIntentBuilder extends c_2 {
        public SignInIntentBuilder setAvailableProviders(List<? extends d_2> list) {
            b(list);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            b = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int themeId) {
            c(themeId);
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tos, String privacy) {
            d = tos;
            e = privacy;
            return this;
        }

        public Intent build() { return a(); }
    }

    public class e_2 extends SignInIntentBuilder {
        public e_2(Object unused) {
        }
    }
}
