package app.auth.internal;

public final class SettingsProtoBuilder extends ProtoBuilder<SettingsRecord, SettingsProtoBuilder> {
    public SettingsProtoBuilder() {
        super(SettingsRecord.getDefaultInstance());
    }

    public SettingsProtoBuilder(AccessMarker marker) {
        super(SettingsRecord.getDefaultInstance());
    }
}
