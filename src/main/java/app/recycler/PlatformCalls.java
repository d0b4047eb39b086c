/*
 * Wraps two framework calls that the VPN service makes. Each is a static method that acts on the
 * object it is given and keeps no state between calls.
 */
package app.recycler;

import android.app.Notification;
import android.app.Service;
import android.net.VpnService;

/**
 * Version-specific framework calls made by the VPN service.
 */
public final class PlatformCalls {
    // API 34: the manifest declares no foreground service type, so the service starts with the
    // types of its manifest entry.
    public static void startForegroundCompat(Service service, Notification notification) {
        // The notification id is always 1, so the service has one foreground notification and a
        // later call with the same id replaces it.
        service.startForeground(1, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }

    // API 29: the tunnel is not metered unless its underlying network is.
    public static VpnService.Builder setUnmetered(VpnService.Builder builder) {
        return builder.setMetered(false);
    }
}
