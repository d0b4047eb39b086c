/*
 * Gives a Handler on the main looper and wraps tasks as WrappedTask.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import app.core.WrappedTask;

/**
 * Posts tasks to the main thread, where views may be touched.
 */
public final class UiTaskScheduler {
    /**
     * Bound to the main looper, so whatever is posted to it runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only wraps the task. Nothing is posted here.
     */
    public final WrappedTask wrap(Runnable task) {
        return new WrappedTask(task);
    }
}
