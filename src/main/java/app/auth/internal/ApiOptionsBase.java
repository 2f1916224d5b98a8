/*
 * Cloneable base for API option objects, holding one mutable enabled flag.
 */
package app.auth.internal;

public abstract class ApiOptionsBase implements com.google.android.gms.common.api.a_2.d_2, Cloneable {
    public boolean enabled;
}
