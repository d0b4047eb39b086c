/*
 * Adapts any Runnable for a handler: run() calls the wrapped task directly on the caller's thread
 * and adds no state.
 */
package app.core;

/**
 * A task handed to a scheduler's handler; running it runs the wrapped task.
 */
public final class WrappedTask implements Runnable {
    public final Runnable task;

    public WrappedTask(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }
}
