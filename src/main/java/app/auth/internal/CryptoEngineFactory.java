/*
 * The shared CIPHER instance passes transformation names straight to Cipher.getInstance. An
 * unsupported name therefore surfaces as the JCE's GeneralSecurityException subclasses.
 */
package app.auth.internal;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

// Hands out JCE engines from the JDK.
public final class CryptoEngineFactory {
    public static final CryptoEngineFactory CIPHER = new CryptoEngineFactory();

    public Cipher getInstance(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
