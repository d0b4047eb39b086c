/*
 * Sends the ad client's messages to the platform log under the tag Ads, at info, warning, error
 * and debug levels; error logs only the throwable, with an empty message.
 */
package ads.client;

import android.util.Log;

/** The ad client's log, under one tag. */
public final class AdLogger {
    public static final String TAG = "Ads";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable error) {
        Log.e(TAG, "", error);
    }

    public static void d(String message, Throwable error) {
        Log.d(TAG, message, error);
    }
}
