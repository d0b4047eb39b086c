/*
 * Wraps two calls that Notification.Builder has only from API level 29; each returns the same
 * builder so calls can be chained.
 */
package app.bubble;

import android.app.Notification;

/**
 * API 29 builder calls.
 */
public final class NotificationApi29 {
    public static Notification.Builder setAllowGeneratedActions(Notification.Builder builder, boolean allowed) {
        return builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    // The notification is not shown as a bubble.
    public static Notification.Builder applyBubbleMetadata(Notification.Builder builder) {
        return builder.setBubbleMetadata(null);
    }
}
