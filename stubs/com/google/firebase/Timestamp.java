// Stand-in for the document store's Timestamp (Firebase): a point in time, equal by instant.
package com.google.firebase;

import java.util.Date;

public class Timestamp {
    /**
     * Millisecond precision only; Firebase keeps seconds plus nanoseconds.
     */
    private final long millis;

    public Timestamp(Date date) { this.millis = date.getTime(); }

    public static Timestamp now() { return new Timestamp(new Date()); }

    public Date toDate() { return new Date(millis); }

    @Override
    public boolean equals(Object o) { return o instanceof Timestamp && ((Timestamp) o).millis == millis; }

    @Override
    public int hashCode() { return Long.hashCode(millis); }

    @Override
    public String toString() { return "Timestamp(" + toDate() + ")"; }
}
