package app.config;

import android.content.Context;

import androidx.activity.result.g_2;

/**
 * The service's view of the settings: the app's preferences wrapper and the custom DNS switch.
 */
public final class ServerConfigStore {
    public final Object store;

    public ServerConfigStore(Context context) {
        this.store = new g_2(context);
    }

    // Saved by the DNS settings dialog; off until the user turns it on.
    public final boolean isCustomDnsEnabled() {
        return ((g_2) store).e.getBoolean("custom_dns", false);
    }
}
