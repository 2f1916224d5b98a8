/*
 * Holds the three schema parts exactly as given, with no copying, so the objects array stays
 * shared with whoever passed it.
 */
package app.auth.internal;

// Schema of a message: its default instance, field info string and field objects.
public final class RawSchemaInfo {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawSchemaInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
