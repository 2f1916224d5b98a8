// Stand-in for Google Play services' OnSuccessListener under its readable name.
package app.tasks;

public interface SuccessListener extends p6.f_2 {
    void onSuccess(Object result);

    @Override
    default void a(Object result) { onSuccess(result); }
}
