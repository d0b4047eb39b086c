/*
 * Resolves a colour resource id to its colour int through the given context.
 */
package ui;

import android.content.Context;

/**
 * Colour resources in the context's theme.
 */
public final class ColorResolver {
    public static int getColor(Context context, int res) {
        return context.getColor(res);
    }
}
