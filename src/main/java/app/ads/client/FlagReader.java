/*
 * Serves ad flag values, preferring those found in the preferences over the default held by each
 * flag. loadValues copies from prefs into the concurrent values map for every flag in
 * FlagRegistry's store, and the change listener re-runs it so the map follows each edit. read
 * checks the map first and falls back to the flag's default. Until prefs is set, loadValues
 * returns at once and every read gives defaults.
 */
package app.ads.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;

import ads.client.ConfigFlag;
import ads.client.ConfigValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives each ad flag's value: the one set in the google_ads_flags preferences, else its default.
 * AdsInitializer sets it up once; it re-reads the preferences whenever they change.
 */
public final class FlagReader implements SharedPreferences.OnSharedPreferenceChangeListener {
    // Guards the one-time setup.
    public final Object lock = new Object();
    // Opened once setup has run.
    public final ConditionVariable ready = new ConditionVariable();
    // Setup done.
    public volatile boolean initialized;
    // Setup running.
    public boolean initializing;
    // The google_ads_flags preferences.
    public SharedPreferences prefs;
    // The application's meta-data.
    public Bundle metaData;
    public Context context;
    // The values set in the preferences, by flag name.
    public final Map values = new ConcurrentHashMap();

    // Loads the value of every registered flag that the preferences set.
    public final void loadValues() {
        SharedPreferences prefs = this.prefs;
        if (prefs == null) {
            return;
        }
        Map all = prefs.getAll();
        for (Object item : FlagRegistry.instance.store.flags) {
            String name = ((ConfigFlag) item).flagName;
            Object value = all.get(name);
            // A flag whose key is gone from the preferences is removed from the map, so reads fall
            // back to its default instead of keeping a stale value.
            if (value == null) {
                values.remove(name);
            } else {
                values.put(name, value);
            }
        }
    }

    public final Object read(ConfigValue flag) {
        Object value = values.get(flag.flagName);
        return value == null ? flag.flagValue : value;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        loadValues();
    }
}
