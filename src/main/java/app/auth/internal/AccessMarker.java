/*
 * The private constructor leaves code outside this class no way to make an instance, so callers
 * can pass only null.
 */
package app.auth.internal;

// Marks constructors meant for generated code only.
public final class AccessMarker {
    private AccessMarker() {
    }
}
