/*
 * Privileged action that returns the sun.misc.Unsafe instance by reflectively scanning the fields
 * Unsafe itself declares.
 */
package app.auth.internal;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class GetUnsafeAction implements PrivilegedExceptionAction {
    public static final Unsafe findUnsafe() throws Exception {
        Unsafe unsafe = null;
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object obj = f.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        // Reached only when no field holds an Unsafe, in which case run() returns null.
        return unsafe;
    }

    @Override
    public final Object run() throws Exception {
        return findUnsafe();
    }
}
