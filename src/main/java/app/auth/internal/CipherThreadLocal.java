/*
 * Gives each thread its own AES cipher on first get(), because one Cipher object must not be used
 * by two threads at once.
 */
package app.auth.internal;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        try {
            Object cr=CryptoEngineFactory.CIPHER.getInstance("AES/ECB/NOPADDING");
            return (Cipher)cr;
        } catch (GeneralSecurityException e2) {
            throw new IllegalStateException(e2);
        }
    }
}
