// Stand-in for the document store's SetOptions (Firebase) under its readable name; the options are j9.q_2.
package app.datastore;

public class SetOptions extends j9.q_2 {
    public static final j9.q_2 DEFAULT = d;

    private SetOptions() { super(true); }
}
