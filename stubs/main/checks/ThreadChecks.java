// Stand-in for the Play services SDK's Preconditions: argument and main-thread checks.
package checks;

import android.os.Looper;

public final class ThreadChecks {
    /**
     * Returns void; Preconditions.checkNotNull returns the checked value.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
