/*
 * Maps wire numbers to credential kinds; getNumber and forNumber convert between the two.
 */
package app.auth.internal;

// Kind of key material a credential holds; UNRECOGNIZED stands for numbers this build does not know.
public enum CredentialType {
    UNKNOWN(0), SYMMETRIC(1), PRIVATE(2), PUBLIC(3), REMOTE(4), UNRECOGNIZED(-1);

    private final int number;

    CredentialType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns null for a number with no constant, and excludes UNRECOGNIZED, so -1 also yields
     * null. For example, forNumber(2) gives PRIVATE, while forNumber(7) and forNumber(-1) both
     * give null.
     */
    public static CredentialType forNumber(int number) {
        for (CredentialType t : values()) {
            if (t.number == number && t != UNRECOGNIZED) {
                return t;
            }
        }
        return null;
    }
}
