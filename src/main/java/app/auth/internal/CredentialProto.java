/*
 * Message type holding a name, a byte payload and a numeric credential type, with a shared default
 * instance. Instances, builders and schema data are created through dynamicMethod, and fields are
 * filled through static setters that take the target message.
 */
package app.auth.internal;

import java.util.Objects;

public final class CredentialProto extends GeneratedProto<CredentialProto, CredentialProtoBuilder> implements ProtoMessage{
    private static final CredentialProto DEFAULT_INSTANCE;

    private String name;
    private ByteData payload;
    private int typeValue;

    public CredentialProto() {
        this.name = "";
        this.payload = ByteData.EMPTY;
    }

    static {
        // Assigned before registration, so the registered instance and DEFAULT_INSTANCE are the
        // same object.
        CredentialProto instance = new CredentialProto();
        DEFAULT_INSTANCE = instance;
        GeneratedProto.registerDefaultInstance(CredentialProto.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Cases are shifted by one: method 4 hits case 3 and returns a new message, method 1
        // returns 1, and unlisted codes such as 2 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                arg1 = new Object[]{"", "", ""};
                Object info = new RawSchemaInfo(DEFAULT_INSTANCE, "", (Object[]) arg1);
                return info;
            }
            case 3: {
                return new CredentialProto();
            }
            case 4: {
                return new CredentialProtoBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                return null;
        }
    }

    public static CredentialProtoBuilder newBuilder() {
        return (CredentialProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CredentialProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CredentialProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(CredentialProto pgn, String name) {
        // A null name throws NullPointerException here; setPayload below has no such check.
        Objects.requireNonNull(name);
        pgn.name = name;
    }

    public static void setPayload(CredentialProto pgn1, ByteData payload) {
        pgn1.payload = payload;
    }

    public static void setType(CredentialProto pgn2, CredentialType b) {
        pgn2.typeValue = b.getNumber();
    }

    public final CredentialType getType() {
        CredentialType b = CredentialType.forNumber(this.typeValue);
        // A stored number that forNumber does not know maps to UNRECOGNIZED instead of null, so
        // callers never get null here.
        return b == null ? CredentialType.UNRECOGNIZED : b;
    }

    public final ByteData getPayload() {
        return this.payload;
    }

    public final String getName() {
        return this.name;
    }
}
