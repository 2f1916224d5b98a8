package app.auth.internal;

// Reads message fields from the wire.
public interface FieldReader {
}
