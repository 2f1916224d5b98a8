// Stand-in for androidx JobIntentService (Jetpack core, obfuscated name): work delivered via startService.
package b0;

import android.app.Service;
import android.content.*;
import android.os.IBinder;
import java.util.HashMap;

public abstract class g_2 extends Service {
    public static final Object v = new Object();
    private static final HashMap<ComponentName, Integer> ids = new HashMap<>();
    protected abstract void onHandleWork(Intent intent);
    public static h_2 b(Context c, ComponentName cn, boolean hasJobId, int jobId) {
        h_2 h = new h_2(c, cn);
        if (hasJobId) h.b(jobId);
        return h;
    }
    public static class h_2 {
        private final Context c;
        private final ComponentName cn;
        h_2(Context c, ComponentName cn) { this.c = c; this.cn = cn; }
        public void b(int jobId) {
            synchronized (ids) {
                Integer old = ids.putIfAbsent(cn, jobId);
                if (old != null && old != jobId) throw new IllegalArgumentException("Given job ID " + jobId + " is different than previous " + old);
            }
        }
        public void a(Intent work) { c.startService(new Intent(work).setComponent(cn)); }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleWork(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
