package app.auth.internal;

// Told about phone-number verification steps.
public interface VerifierCallback {
}
