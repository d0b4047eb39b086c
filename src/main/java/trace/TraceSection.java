/*
 * Guards the platform Trace calls so older API levels skip them. Each end closes the latest begin
 * on the same thread, so the calls must pair.
 */
package trace;

import android.os.Trace;

/**
 * Named sections in the system trace.
 */
public final class TraceSection {
    public static void begin(String name) {
        if (TraceConfig.level >= 18) {
            Trace.beginSection(name);
        }
    }

    public static void end() {
        if (TraceConfig.level >= 18) {
            Trace.endSection();
        }
    }
}
