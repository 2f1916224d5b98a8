/*
 * The constructor asks the default instance for a new instance (code 4). build() returns that same
 * object on every call, so repeated builds share one message.
 */
package app.auth.internal;

// Builds a new message of type M, made from its default instance.
public abstract class ProtoBuilder<M extends GeneratedProto<M, B>, B extends ProtoBuilder<M, B>> {
    private final M instance;

    @SuppressWarnings("unchecked")
    protected ProtoBuilder(M defaultInstance) {
        this.instance = (M) defaultInstance.dynamicMethod(4, null, null);
    }

    public M build() {
        return instance;
    }
}
