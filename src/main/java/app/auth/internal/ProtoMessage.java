package app.auth.internal;

// Marks a generated message.
public interface ProtoMessage {
}
