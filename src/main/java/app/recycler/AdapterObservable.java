/*
 * Passes each range edit to every RecyclerView registered on the framework Observable, by calling
 * the matching onItemRange method.
 */
package app.recycler;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The lists that show an adapter; each range notification is passed to all of them.
 */
public final class AdapterObservable extends Observable<RecyclerView> {

    /**
     * Takes the payload between start and count, while onItemRangeChanged wants it last.
     */
    public final void notifyRangeChanged(int start, Object payload, int count) {
        // Goes from the last observer to the first, so an observer that unregisters itself during
        // its call does not shift the ones still to be visited.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeChanged(start, count, payload);
        }
    }

    public final void notifyRangeInserted(int start, int count) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeInserted(start, count);
        }
    }

    public final void notifyRangeRemoved(int start, int count) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeRemoved(start, count);
        }
    }

    /**
     * Both arguments are single positions, not a start and a count.
     */
    public final void notifyRangeMoved(int from, int to) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemRangeMoved(from, to);
        }
    }
}
