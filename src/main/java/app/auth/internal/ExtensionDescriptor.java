package app.auth.internal;

// Describes one extension of message C with value type T.
public class ExtensionDescriptor<C, T> {
}
