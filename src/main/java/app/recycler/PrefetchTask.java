/*
 * Holds one position that a list should bind before it is needed, with the list, how far away the
 * position is and how fast the list scrolls.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One position to bind ahead of need. immediate tasks are due within the current scroll.
 */
public final class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distance;
    public RecyclerView view;
    public int position;
}
