/*
 * Margin layout parameters for a list item that also carry its decoration insets, a flag marking
 * those insets stale (true on creation), a pending-update flag and the item's ViewHolder; every
 * constructor only passes through to the superclass.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();
    public boolean insetsDirty = true;
    public boolean pendingUpdate = false;
    public ViewHolder holder;

    public ItemLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(android.view.ViewGroup.LayoutParams source) {
        super(source);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ItemLayoutParams(ItemLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }
}
