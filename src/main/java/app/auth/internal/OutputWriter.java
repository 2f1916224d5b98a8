package app.auth.internal;

// Writes encoded fields.
public abstract class OutputWriter {
}
