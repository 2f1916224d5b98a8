/*
 * Mutable record of a batch of pending calls with its creation time, status flags, ids and
 * optional scheduled timeout.
 */
package app.auth.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class PendingBatch {
    public final List<PendingCall> pendingItems;
    public final long createdAt;
    public boolean cancelled;
    public boolean completed;
    public boolean running;
    public String operationId;
    public String verificationId;
    public final boolean persistent;
    public ScheduledFuture<?> timeoutTask;


    public PendingBatch(long createdAt, boolean persistent) {
        this.cancelled = false;
        this.completed = false;
        this.running = false;
        this.createdAt = createdAt;
        this.persistent = persistent;
        // The batch starts empty. The list reference is final but its contents can change, and the
        // ids and timeoutTask stay null until assigned.
        this.pendingItems = new ArrayList<>();
    }
}
