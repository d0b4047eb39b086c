package androidx.activity;

/**
 * Static helpers.
 */
public final class Helpers {
    // Reached only inside loops over lists that stay empty; it does nothing.
    public static void ignore(Object x) {
    }
}
