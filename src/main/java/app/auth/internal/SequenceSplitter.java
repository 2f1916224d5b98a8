package app.auth.internal;

// Splits character sequences.
public class SequenceSplitter {
}
