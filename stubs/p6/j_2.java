// Stand-in for Google Play services' TaskCompletionSource (obfuscated name).
package p6;

import app.tasks.TaskImpl;

public class j_2<T> {
    public final TaskImpl<T> a = new TaskImpl<>();

    public void b(T result) { ((i_2<T>) a).finish(result, null); }

    public void c(Exception e) { ((i_2<T>) a).finish(null, e); }

    public static <T> TaskImpl<T> forResult(T result) {
        j_2<T> source = new j_2<>();
        source.b(result);
        return source.a;
    }

    public static <T> TaskImpl<T> forException(Exception e) {
        j_2<T> source = new j_2<>();
        source.c(e);
        return source.a;
    }
}
