/*
 * Clones the array on the way in and on the way out, so neither the caller's array nor a returned
 * copy can change the stored bytes.
 */
package app.auth.internal;

// Immutable bytes of a message field.
public final class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);
    private final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
