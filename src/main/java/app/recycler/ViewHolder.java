/*
 * Ties one row's view to the list showing it, and stores in flags whether the row is bound and
 * whether that binding is stale.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * One row's views and where the list shows them. position is the adapter position the row was
 * last bound for, -1 while it sits unbound in the pool.
 */
public class ViewHolder {
    /**
     * These are single bits, so one int can hold both states. A flags value of 5 means bound but
     * invalid.
     */
    public static final int FLAG_BOUND = 1;
    public static final int FLAG_INVALID = 4;

    public final View itemView;
    /**
     * Starts at -1, so a new holder matches no position in Recycler.take until it is bound.
     */
    public int position = -1;
    public int flags;
    // The list that shows this row, null while the row is not in one.
    public RecyclerView ownerRecyclerView;
    // Set when the row itself is a list, so a prefetch can fill it too.
    public WeakReference nestedRecyclerView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Only FLAG_BOUND is tested, so an invalid row still counts as bound.
     */
    public final boolean isBound() {
        return (flags & FLAG_BOUND) != 0;
    }

    // An invalid row must be bound again before it is shown.
    public final boolean isInvalid() {
        return (flags & FLAG_INVALID) != 0;
    }
}
