// Stand-in for Google Play services' Task under its readable name; the logic is p6.i_2.
package app.tasks;

public class Task<T> extends p6.i_2<T> {
}
