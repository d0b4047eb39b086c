/*
 * Mixes two packed colours one byte at a time, starting at the low byte.
 */
package app.graphics;

/**
 * Blends two ARGB colours channel by channel; fraction 0 gives start, 1 gives end.
 */
public final class ColorEvaluator {
    public static int evaluate(int start, int end, float fraction) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (start >>> shift) & 0xFF;
            int b = (end >>> shift) & 0xFF;
            // Example: a channel going from 0x00 to 0xFF at fraction 0.5 gives round(127.5) = 128;
            // the mask keeps each result within one byte.
            result |= (Math.round(a + (b - a) * fraction) & 0xFF) << shift;
        }
        return result;
    }
}
