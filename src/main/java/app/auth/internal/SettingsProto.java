/*
 * Message type with one integer flags field and a shared default instance, created through
 * dynamicMethod and set through a static setter.
 */
package app.auth.internal;

public final class SettingsProto extends GeneratedProto<SettingsProto, SettingsProtoBuilder> implements ProtoMessage {
    /**
     * Initialized in textual order before the static block runs, so registration never sees null.
     */
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private int flags;

    static {
        GeneratedProto.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    public SettingsProto() {
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Cases are shifted by one: method 5 hits case 4 and returns a builder, method 6 returns
        // the default, and unlisted codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                arg1 = new Object[]{""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", (Object[]) arg1);
            }
            case 3: {
                return new SettingsProto();
            }
            case 4: {
                return new SettingsProtoBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                return null;
        }
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlagsDefault(SettingsProto pgn1) {
        // New messages start with flags at 0; this sets 16 on the given message.
        pgn1.flags = 16;
    }

    public final int getFlags() {
        return this.flags;
    }
}
