/*
 * Holds extension descriptors by key and exposes one process-wide registry, which
 * getGlobalInstance fills with the empty, immutable EMPTY registry on first use.
 */
package app.auth.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built registry.
     */
    public static volatile ExtensionRegistry globalInstance;

    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);
    
    public final Map<ExtensionKey, ExtensionDescriptor<?, ?>> extensionsByKey;

    public ExtensionRegistry() {
        // Mutable map; the boolean constructor instead uses an immutable empty map and ignores its
        // argument.
        this.extensionsByKey = new HashMap();
    }

    // Lazily publishes the empty registry as the global instance (double-checked locking).
    public static ExtensionRegistry getGlobalInstance() {
        ExtensionRegistry registry = globalInstance;
        ExtensionRegistry registry2 = registry;
        // Fast path: once the field is set, no lock is taken.
        if (registry == null) {
            synchronized (ExtensionRegistry.class) {
                ExtensionRegistry registry3 = globalInstance; // re-check under the lock
                registry2 = registry3;
                if (registry3 == null) {
                    ExtensionRegistry registry4 = EMPTY;
                    globalInstance = registry4;
                    registry2 = registry4;
                }
            }
        }
        return registry2;
    }

    public ExtensionRegistry(boolean extensionMap) {
        this.extensionsByKey = Collections.emptyMap();
    }
}
