package app.auth.internal;

// A call waiting in a PendingBatch.
public final class PendingCall {
}
