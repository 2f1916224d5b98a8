package app.auth.internal;

// Key of an extension: the containing message and field number.
public final class ExtensionKey {
}
