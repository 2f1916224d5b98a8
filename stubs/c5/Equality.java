// Stand-in for Play services' Objects helper (com.google.android.gms.common.internal.Objects).
package c5;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
