/*
 * Holds a value fixed at construction, plus an action title and pending intent that callers set
 * afterwards; both stay null until set.
 */
package notification;

import android.app.PendingIntent;

/**
 * The action a built notification carries. The int given to the constructor marks which options the caller
 * left at their defaults.
 */
public class NotificationOptions {
    public final int defaults;
    public String actionTitle;
    public PendingIntent actionIntent;

    public NotificationOptions(int defaults) {
        this.defaults = defaults;
    }
}
