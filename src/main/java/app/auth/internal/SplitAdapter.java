package app.auth.internal;

// Callback handed to a split iterator.
public interface SplitAdapter {
}
