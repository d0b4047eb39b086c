/*
 * The Context constructor opens the app's default SharedPreferences and creates one editor that
 * every put reuses. Each put calls apply, so later gets see the new value at once while the disk
 * write finishes in the background. The int constructor leaves both the preferences and the editor
 * null, so the get and put methods need an instance built with a Context.
 */
package androidx.activity.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Merged class: {@code AppPreferences(Context)} wraps the app's default SharedPreferences;
 * {@code AppPreferences(15)} is the extras holder that NativeAdData builds.
 */
public final class AppPreferences {
    public final int role;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.role = 0;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = prefs.edit();
    }

    public AppPreferences(int role) {
        this.role = role;
        this.prefs = null;
        this.editor = null;
    }

    public final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public final void putString(String key, String value) {
        editor.putString(key, value).apply();
    }
}
