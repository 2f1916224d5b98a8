package app.auth.internal;

// Buffer that encoded fields go to.
public interface OutputBuffer {
}
