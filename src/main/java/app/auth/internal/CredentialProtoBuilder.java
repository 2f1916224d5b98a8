/*
 * Each builder starts from the CredentialProto default instance, through ProtoBuilder's
 * constructor.
 */
package app.auth.internal;

public final class CredentialProtoBuilder extends ProtoBuilder<CredentialProto, CredentialProtoBuilder> {
    public CredentialProtoBuilder(AccessMarker marker) {
        super(CredentialProto.getDefaultInstance());
    }
}
