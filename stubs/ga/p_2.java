// Stand-in for Firebase Storage's task scheduler (obfuscated name); c runs the work at once.
package ga;

import java.util.concurrent.Executor;

public class p_2 {
    public static final p_2 a = new p_2();
    public static final Executor c = Runnable::run;
}
