/*
 * Looks up the notification manager once, at construction, and keeps it beside the context it came
 * from.
 */
package app.notify;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the system notification manager for a context.
 */
public final class NotificationManagerHolder {
    public final Context context;
    public final NotificationManager manager;

    public NotificationManagerHolder(Context context) {
        this.context = context;
        // The cast depends on NOTIFICATION_SERVICE returning a NotificationManager.
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
