// Stand-in for androidx JobIntentService (Jetpack core): work delivered via startService.
package androidx.core.app;

import android.app.Service;
import android.content.*;
import android.os.IBinder;
import java.util.HashMap;

public abstract class JobIntentService extends Service {
    public static final Object sLock = new Object();
    private static final HashMap<ComponentName, Integer> ids = new HashMap<>();
    protected abstract void onHandleWork(Intent intent);
    public static WorkEnqueuer getWorkEnqueuer(Context c, ComponentName cn, boolean hasJobId, int jobId) {
        WorkEnqueuer h = new WorkEnqueuer(c, cn);
        if (hasJobId) h.ensureJobId(jobId);
        return h;
    }
    public static class WorkEnqueuer {
        private final Context c;
        private final ComponentName cn;
        WorkEnqueuer(Context c, ComponentName cn) { this.c = c; this.cn = cn; }
        public void ensureJobId(int jobId) {
            synchronized (ids) {
                Integer old = ids.putIfAbsent(cn, jobId);
                if (old != null && old != jobId) throw new IllegalArgumentException("Given job ID " + jobId + " is different than previous " + old);
            }
        }
        public void enqueueWork(Intent work) { c.startService(new Intent(work).setComponent(cn)); }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Work runs synchronously inside onStartCommand, unlike androidx, which hands onHandleWork
        // to a background thread.
        onHandleWork(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
