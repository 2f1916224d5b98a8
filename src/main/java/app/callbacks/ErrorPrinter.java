/*
 * Failure listener that prints the exception's stack trace; every kind value takes that same path.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorPrinter implements OnFailureListener {

    /**
     * Shared instances let callers register a failure listener without allocating a new one each
     * time.
     */
    public static final ErrorPrinter DEFAULT_INSTANCE = new ErrorPrinter(0);
    public static final ErrorPrinter ALTERNATE_INSTANCE = new ErrorPrinter(1);

    private final int kind;

    public ErrorPrinter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                e.printStackTrace();
                break;
        }
    }
}
