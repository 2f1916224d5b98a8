/*
 * Builder for SettingsProto that starts from the default instance; the marker argument is ignored.
 */
package app.auth.internal;

public final class SettingsProtoBuilder extends ProtoBuilder<SettingsProto, SettingsProtoBuilder> {
    public SettingsProtoBuilder() {
        super(SettingsProto.getDefaultInstance());
    }

    public SettingsProtoBuilder(AccessMarker marker) {
        super(SettingsProto.getDefaultInstance());
    }
}
