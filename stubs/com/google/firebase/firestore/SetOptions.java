// Stand-in for the document store's SetOptions (Firebase): merge() merges into what is stored.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);
    public final boolean merge;

    private SetOptions(boolean merge) { this.merge = merge; }

    public static SetOptions merge() { return MERGE; }
}
