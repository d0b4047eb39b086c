/*
 * Reads the app's settings through one AppPreferences wrapper built from the given context, and
 * answers whether the custom DNS switch is on.
 */
package app.config;

import android.content.Context;

import androidx.activity.result.AppPreferences;

/**
 * The service's view of the settings: the app's preferences wrapper and the custom DNS switch.
 */
public final class ServerConfigStore {
    public final AppPreferences store;

    public ServerConfigStore(Context context) {
        this.store = new AppPreferences(context);
    }

    // Saved by the DNS settings dialog; off until the user turns it on.
    public final boolean isCustomDnsEnabled() {
        return store.prefs.getBoolean("custom_dns", false);
    }
}
