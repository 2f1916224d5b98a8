// Stand-in for the document store's SetOptions (Firebase, obfuscated name): d merges into what is stored.
package j9;

public class q_2 {
    public static final q_2 d = new q_2(true);
    public final boolean merge;

    protected q_2(boolean merge) { this.merge = merge; }
}
