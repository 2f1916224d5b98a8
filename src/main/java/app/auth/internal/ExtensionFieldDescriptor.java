package app.auth.internal;

// Describes an extension field.
public interface ExtensionFieldDescriptor<T extends ExtensionFieldDescriptor<T>> {
}
