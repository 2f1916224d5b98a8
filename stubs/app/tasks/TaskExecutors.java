// Stand-in for Google Play services' TaskExecutors under its readable name.
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor DEFAULT = p6.k_2.a;
}
