/*
 * Unchecked exception that only wraps a given cause.
 */
package app.auth.internal;

public final class WrappedCryptoException extends RuntimeException {
    public WrappedCryptoException(Throwable cause) {
        super(cause);
    }
}
