/*
 * Abstract operations for finding, parsing and clearing extension fields of messages, generic over
 * a self-referencing descriptor type T. The parsing methods read from a FieldReader or a ByteData
 * and may throw IOException.
 */
package app.auth.internal;

import java.io.IOException;

public abstract class FieldSerializer<T extends ExtensionFieldDescriptor<T>>  {
    public abstract ExtensionFieldSet<T> findExtension(Object extendable);

    public abstract Object parseExtension(ExtensionRegistry extensionRegistry, LiteMessage defaultInstance, int number);

    public abstract ExtensionFieldSet<T> findExtensionLite(Object message);

    public abstract boolean hasExtension(LiteMessage prototype);

    public abstract void clearExtensions(Object message);

    /**
     * Takes the current UB unknown-fields value and returns one, letting callers chain it from
     * call to call.
     */
    public abstract <UT, UB> UB parseMessageField(FieldReader reader, Object extension, ExtensionRegistry extensionRegistry, ExtensionFieldSet<T> extensions, UB unknownFields, UnknownFieldsHandler<UT, UB> unknownFieldsHandler) throws IOException;

    public abstract void parseFieldInto(FieldReader reader, Object extension, ExtensionRegistry extensionRegistry, ExtensionFieldSet<T> allowLazy) throws IOException;

    public abstract void parseLazyField(ByteData byteString, Object extension, ExtensionRegistry extensionRegistry, ExtensionFieldSet<T> allowLazy) throws IOException;
}
