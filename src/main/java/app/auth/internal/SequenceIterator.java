/*
 * Keeps the splitter and the sequence in package-private fields that only this package can read.
 */
package app.auth.internal;

// Iterates over the parts a splitter cuts a sequence into.
public class SequenceIterator {
    final SequenceSplitter splitter;
    final CharSequence toSplit;

    protected SequenceIterator(SequenceSplitter splitter, CharSequence toSplit) {
        this.splitter = splitter;
        this.toSplit = toSplit;
    }
}
