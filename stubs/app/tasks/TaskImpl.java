// Stand-in for Google Play services' task implementation under its readable name: every task is one.
package app.tasks;

public class TaskImpl<T> extends p6.t_2<T> {
}
