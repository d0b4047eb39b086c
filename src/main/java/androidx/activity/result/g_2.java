package androidx.activity.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Merged class: {@code g_2(Context)} wraps the app's default SharedPreferences; {@code g_2(15)} is
 * the extras holder that NativeAdData builds.
 */
public final class g_2 {
    public final int role;
    public final SharedPreferences e;
    public final Object f;

    public g_2(Context context) {
        this.role = 0;
        this.e = PreferenceManager.getDefaultSharedPreferences(context);
        this.f = e.edit();
    }

    public g_2(int role) {
        this.role = role;
        this.e = null;
        this.f = null;
    }

    public final long y(String key, long defaultValue) {
        return e.getLong(key, defaultValue);
    }

    public final String C(String key, String defaultValue) {
        return e.getString(key, defaultValue);
    }

    public final void L(String key, long value) {
        ((SharedPreferences.Editor) f).putLong(key, value).apply();
    }

    public final void M(String key, String value) {
        ((SharedPreferences.Editor) f).putString(key, value).apply();
    }

    public final void put(String key, String value) {
        M(key, value);
    }
}
