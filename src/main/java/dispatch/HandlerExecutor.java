package dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main looper.
 */
public final class HandlerExecutor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Tasks need nothing around them to run on the main thread.
    public final Runnable wrap(Runnable task) {
        return task;
    }
}
