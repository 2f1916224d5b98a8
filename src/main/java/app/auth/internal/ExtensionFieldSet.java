package app.auth.internal;

// The extension fields set on a message.
public final class ExtensionFieldSet<T> {
}
