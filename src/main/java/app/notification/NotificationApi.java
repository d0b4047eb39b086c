/*
 * Static one-line wrappers over the API 26 NotificationChannel and Notification.Builder setters,
 * each passing one fixed value. Channel wrappers change the given channel in place and return
 * nothing. Builder wrappers return the builder, so their calls can be chained. createChannel makes
 * the channel that the apply calls need; initChannelApi does no work, so calling it has no effect.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * API 26 channel and builder calls. Each apply call sets the named property to the default of a
 * channel or notification that asks for nothing special.
 */
public final class NotificationApi {
    // The framework's channel class is used directly, so there is nothing to set up.
    public static void initChannelApi() {
    }

    /**
     * All arguments pass through unchanged; importance takes the framework's NotificationManager
     * importance levels.
     */
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription(null);
    }

    public static void applyGroup(NotificationChannel channel) {
        channel.setGroup(null);
    }

    public static void applyShowBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applyLights(NotificationChannel channel) {
        // With lights off, the colour 0 set by applyLightColor is not shown.
        channel.enableLights(false);
    }

    public static void applyLightColor(NotificationChannel channel) {
        channel.setLightColor(0);
    }

    public static void applyVibrationPattern(NotificationChannel channel) {
        channel.setVibrationPattern(null);
    }

    public static void applyVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static Notification.Builder applyBadgeIconType(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder applySettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder applyShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder applyTimeout(Notification.Builder builder) {
        // Zero means no timeout, so the notification is never cancelled automatically.
        return builder.setTimeoutAfter(0);
    }

    public static Notification.Builder applyGroupAlertBehavior(Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the summary and the child notifications of a group alert.
        return builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
