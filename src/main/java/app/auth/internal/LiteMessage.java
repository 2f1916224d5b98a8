package app.auth.internal;

// A message without descriptors.
public interface LiteMessage {
}
