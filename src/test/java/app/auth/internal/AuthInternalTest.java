/*
 * Robolectric tests for internal auth classes. They cover message builders and defaults, parcel
 * round trips, the phone sign-in task, cipher helpers, and option equality with the extension
 * registry. Robolectric supplies the working Parcel and Looper that the parcel and client tests
 * need.
 */
package app.auth.internal;

import static org.junit.Assert.*;

import android.os.Looper;
import android.os.Parcel;
import java.util.concurrent.atomic.AtomicReference;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthInternalTest {
    @Test
    public void buildsMessages() {
        CredentialProto p = CredentialProto.newBuilder().build();
        // A built message is a new object, not the default instance; the default's name is checked
        // later to be unchanged by the setters.
        assertNotSame(CredentialProto.getDefaultInstance(), p);
        ByteData payload = new ByteData(new byte[] {1, 2});
        CredentialProto.setName(p, "key");
        CredentialProto.setPayload(p, payload);
        CredentialProto.setType(p, CredentialType.PUBLIC);
        assertEquals("key", p.getName());
        assertSame(payload, p.getPayload());
        assertEquals(CredentialType.PUBLIC, p.getType());
        assertEquals("", CredentialProto.getDefaultInstance().getName());
        // An unknown number maps to null, while UNRECOGNIZED can still be stored and read back.
        assertNull(CredentialType.forNumber(99));
        CredentialProto.setType(p, CredentialType.UNRECOGNIZED);
        assertEquals(CredentialType.UNRECOGNIZED, p.getType());

        SettingsProto s = SettingsProto.newBuilder().build();
        // setFlagsDefault gives 16 on a built message, while the default instance keeps 0.
        SettingsProto.setFlagsDefault(s);
        assertEquals(16, s.getFlags());
        assertEquals(0, SettingsProto.getDefaultInstance().getFlags());
    }

    /**
     * Moves the read position back to the start so that the just-written data can be read.
     */
    private static Parcel rewound(Parcel p) {
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void parcelRoundTrips() {
        Parcel p = Parcel.obtain();
        new ProviderInfo("phone", new AuthCredentialData("tok")).writeToParcel(p, 0);
        ProviderInfo info = ProviderInfo.CREATOR.createFromParcel(rewound(p));
        assertEquals("phone", info.providerId);
        assertEquals("tok", info.credential.token);

        p = Parcel.obtain();
        // Field 9 is written between fields 1 and 2 and matches no field, so the reader must skip
        // it and still fill the others.
        int h = d5.ParcelWriter.beginObjectHeader(p, 20293);
        d5.ParcelWriter.writeString(p, 1, "uid", false);
        d5.ParcelWriter.writeString(p, 9, "unknown", false);
        d5.ParcelWriter.writeString(p, 2, "idTok", false);
        d5.ParcelWriter.writeString(p, 3, "phone", false);
        d5.ParcelWriter.writeLong(p, 4, 3600L);
        d5.ParcelWriter.finishObjectHeader(p, h);
        p.writeInt(77); // data after the object stays unread
        IdpResponseData r = (IdpResponseData) new IdpResponseCreator().createFromParcel(rewound(p));
        assertEquals("uid", r.localId);
        assertEquals("idTok", r.idToken);
        assertEquals("phone", r.providerId);
        assertEquals(3600L, r.expiresIn);
        // Reading 77 next shows that the creator stopped exactly at the object's end.
        assertEquals(77, p.readInt());

        p = Parcel.obtain();
        // Checks that the number, verification id and SMS code all survive writeToParcel and the
        // creator.
        new PhoneSignInRequest(new com.google.firebase.auth.a_2("vid", "123456"), "+15550100").writeToParcel(p, 0);
        PhoneSignInRequest q = (PhoneSignInRequest) new SignInPhoneRequestCreator().createFromParcel(rewound(p));
        assertEquals("+15550100", q.phoneNumber);
        assertEquals("vid", q.credential.verificationId);
        assertEquals("123456", q.credential.smsCode);
    }

    @Test
    public void signsInWithPhoneNumber() throws Exception {
        SignInWithPhoneNumberTask t = new SignInWithPhoneNumberTask(new com.google.firebase.auth.a_2("vid", "1"), "+1555");
        assertEquals("signInWithPhoneNumber", t.getMethodName());
        assertEquals("+1555", t.request.phoneNumber);
        Object[] got = new Object[1];
        // The operation reads these fields: the returned user takes its uid from accountResponse
        // and its app from app, and the same user is stored in sessionState.
        t.app = "app";
        t.accountResponse = new IdpResponseData("uid7", "tok", "phone", 60);
        t.sessionState = new AtomicReference<>();
        t.resultSink = (result, error) -> got[0] = result;
        // Calling the remote call directly runs the operation at once, so got is filled before the
        // asserts.
        t.createOperation().remoteCall.accept(null, null);
        l8.UserResult result = (l8.UserResult) got[0];
        assertEquals("uid7", result.user.uid);
        assertEquals("app", result.user.app);
        assertSame(result.user, t.sessionState.get());
        // completed is set once the result has been delivered.
        assertTrue(t.completed);
    }

    @Test
    public void cryptoHelpers() throws Exception {
        CipherThreadLocal local = new CipherThreadLocal();
        // Repeated get on one thread returns the same Cipher, while another thread gets its own.
        Cipher c = (Cipher) local.get();
        assertSame(c, local.get());
        Object[] other = new Object[1];
        Thread th = new Thread(() -> other[0] = local.get());
        th.start();
        th.join();
        assertNotSame(c, other[0]);
        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        // Encrypting one 16-byte block with the same key through a JDK AES/ECB/NoPadding cipher
        // must give identical bytes; NoPadding needs the input to be a whole block.
        c.init(Cipher.ENCRYPT_MODE, key);
        Cipher jdk = Cipher.getInstance("AES/ECB/NoPadding");
        jdk.init(Cipher.ENCRYPT_MODE, key);
        byte[] block = "0123456789abcdef".getBytes();
        assertArrayEquals(jdk.doFinal(block), c.doFinal(block));
        assertTrue(new GetUnsafeAction().run() instanceof sun.misc.Unsafe);
    }

    @Test
    public void apiOptionsAndRegistry() throws Exception {
        // An empty key is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new ApiKeyOptions(""));
        ApiKeyOptions a = new ApiKeyOptions("k"), b = new ApiKeyOptions("k");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new ApiKeyOptions("other"));
        // enabled takes part in equals and hashCode, so flipping it breaks equality with an object
        // of the same key.
        b.enabled = true;
        assertNotEquals(a, b);
        assertNotEquals(a.hashCode(), b.hashCode());
        // clone gives an equal but separate object.
        Object copy = b.clone();
        assertEquals(b, copy);
        assertNotSame(b, copy);
        Object client = new ClientFactory().a(null, Looper.getMainLooper(), new c5.ClientConfig(), a, null, null);
        assertSame(a, ((AuthClientImpl) client).options);

        // With the global instance cleared, getGlobalInstance falls back to EMPTY and stores it in
        // the field, and EMPTY holds no extensions.
        ExtensionRegistry.globalInstance = null;
        assertSame(ExtensionRegistry.EMPTY, ExtensionRegistry.getGlobalInstance());
        assertSame(ExtensionRegistry.EMPTY, ExtensionRegistry.globalInstance);
        assertTrue(ExtensionRegistry.getGlobalInstance().extensionsByKey.isEmpty());
    }
}
