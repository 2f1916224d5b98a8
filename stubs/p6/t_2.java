// Stand-in for Google Play services' task implementation type (obfuscated name); the logic is p6.i_2.
package p6;

public class t_2<T> extends app.tasks.Task<T> {
}
