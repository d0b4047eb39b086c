package app.notify;

/**
 * Shared state for turning notification actions into extras.
 */
public final class ActionExtras {
    // Guards the reflective lookups of action fields; only taken when actions exist.
    public static final Object lock = new Object();
}
