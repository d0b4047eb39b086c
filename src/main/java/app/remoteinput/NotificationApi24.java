/*
 * Turns off the reply history of a notification builder, for API 24 and later.
 */
package app.remoteinput;

import android.app.Notification;

/**
 * API 24 builder calls.
 */
public final class NotificationApi24 {
    // No earlier replies are shown under the notification.
    public static Notification.Builder applyRemoteInputHistory(Notification.Builder builder) {
        return builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
