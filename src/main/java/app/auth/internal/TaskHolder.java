/*
 * Sequence iterator that remembers its owner; switching_field records which constructor ran: 1
 * means this$0 is a CallAdapter, 0 means a SplitAdapter.
 */
package app.auth.internal;

public final class TaskHolder extends SequenceIterator {
    public final int switching_field;
    public final Object this$0;

    public TaskHolder(CallAdapter this$0, SequenceSplitter outer, CharSequence charSequence) {
        super(outer, charSequence);
        this.switching_field = 1;
        this.this$0 = this$0;
    }

    public TaskHolder(SequenceSplitter outer, CharSequence charSequence, SplitAdapter Callback) {
        super(outer, charSequence);
        this.switching_field = 0;
        this.this$0 = Callback;
    }
}
