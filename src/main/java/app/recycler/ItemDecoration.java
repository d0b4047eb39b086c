/*
 * Subclasses implement onDraw, which receives the canvas and the RecyclerView to read rows from.
 */
package app.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws under a list's rows; the list calls it on each draw.
 */
public abstract class ItemDecoration {
    public abstract void onDraw(Canvas canvas, RecyclerView recyclerView);
}
