package threads;

import dispatch.HandlerExecutor;

/**
 * The executor that posts to the main thread.
 */
public final class MainThread {
    public static final HandlerExecutor executor = new HandlerExecutor();
}
