/*
 * Void-result auth task, constructed with 0, exposing a settable verifier callback.
 */
package app.auth.internal;

public final class CallbackOperation extends AuthTask<Void, l8.AuthResultCallback> {

    public VerifierCallback verifier;


    protected CallbackOperation() {
        super(0);
    }
}
