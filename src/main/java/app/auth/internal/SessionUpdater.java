/*
 * Replaces the reference's value atomically, so a thread reading the session sees either the old
 * user or the new one.
 */
package app.auth.internal;

import java.util.concurrent.atomic.AtomicReference;

// Makes a user the session's current user.
public final class SessionUpdater {
    public static void update(AtomicReference<l8.AuthUser> session, l8.AuthUser user) {
        session.set(user);
    }
}
