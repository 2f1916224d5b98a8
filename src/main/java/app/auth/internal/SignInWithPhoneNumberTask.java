/*
 * Auth task for a phone sign-in. It wraps a credential and a phone number in a request, runs
 * through a CallAdapter, and on completion builds a user result.
 */
package app.auth.internal;

import java.util.Objects;

public final class SignInWithPhoneNumberTask extends AuthTask<k8.SignInResult, l8.AuthResultCallback>{
    public final PhoneSignInRequest request;

    public SignInWithPhoneNumberTask(com.google.firebase.auth.a_2 authCredential, String phoneNumber) {
        super(2);
        // Only the credential is null-checked; the phone number may be null.
        Objects.requireNonNull(authCredential, "null reference");
        this.request = new PhoneSignInRequest(authCredential, phoneNumber);
    }

    @Override
    public final void doExecute() {
        l8.AuthUser user = UserFactory.createUser(super.app, super.accountResponse);
        SessionUpdater.update(super.sessionState, user);
        l8.UserResult result = new l8.UserResult(user);
        // Marked completed before the result is delivered, with null as the second argument.
        super.completed = true;
        super.resultSink.deliver(result, null);
    }

    @Override
    public final a5.ApiTaskCall<AuthClient, k8.SignInResult> createOperation() {
        a5.ApiTaskCall.Builder builder = a5.ApiTaskCall.builder();
        builder.remoteCall = new CallAdapter(this);
        return builder.build();
    }

    @Override
    public final String getMethodName() {
        return "signInWithPhoneNumber";
    }
}
