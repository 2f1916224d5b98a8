/*
 * Subclasses answer numbered requests through dynamicMethod, and createBuilder asks for code 5.
 * DEFAULTS maps each message class to its registered default instance.
 */
package app.auth.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Base of the generated messages. dynamicMethod codes: 1 initialized, 3 schema, 4 new instance, 5 new builder, 6 default instance.
public abstract class GeneratedProto<M extends GeneratedProto<M, B>, B extends ProtoBuilder<M, B>> {
    /**
     * A concurrent map lets registrations arrive from any thread; registering a class twice keeps
     * the later instance.
     */
    private static final Map<Class<?>, GeneratedProto<?, ?>> DEFAULTS = new ConcurrentHashMap<>();

    public static <T extends GeneratedProto<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULTS.put(type, instance);
    }

    public abstract Object dynamicMethod(int method, Object arg1, Object arg2);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dynamicMethod(5, null, null);
    }
}
