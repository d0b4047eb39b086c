/*
 * Holds one shared UiTaskScheduler, created when the class is first loaded.
 */
package threads;

import app.util.UiTaskScheduler;

/**
 * The scheduler that posts to the main thread.
 */
public final class MainThread {
    public static final UiTaskScheduler executor = new UiTaskScheduler();
}
