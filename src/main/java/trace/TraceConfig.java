/*
 * Reads SDK_INT once into a constant that TraceSection checks before each trace call.
 */
package trace;

/**
 * level is the platform's API level; sections are traced from 18 on.
 */
public final class TraceConfig {
    public static final int level = android.os.Build.VERSION.SDK_INT;
}
