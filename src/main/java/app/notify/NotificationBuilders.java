/*
 * Each call makes a new Notification.Builder bound to the given channel id; nothing is cached or
 * shared between calls.
 */
package app.notify;

import android.app.Notification;
import android.content.Context;

/**
 * Builders for notifications posted on a channel (API 26+).
 */
public final class NotificationBuilders {
    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
