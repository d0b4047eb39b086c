/*
 * Provides one shared Handler on the main looper, so anything posted to it runs on the main
 * thread.
 */
package ads.client;

import android.os.Handler;
import android.os.Looper;

/** Posts ad callbacks to the main thread. */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
