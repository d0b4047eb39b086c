/*
 * Ranks PrefetchTasks for sorting, where a negative result puts a first.
 */
package sorting;

import java.util.Comparator;

import app.recycler.PrefetchTask;

/**
 * Orders prefetch tasks: filled before empty, immediate first, then faster views, then nearer
 * positions. Merged class: kind 2 (the only one used) compares prefetch tasks.
 */
public final class DistanceComparator implements Comparator {
    public final int kind;

    public DistanceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        PrefetchTask lhs = (PrefetchTask) a;
        PrefetchTask rhs = (PrefetchTask) b;
        if ((lhs.view == null) != (rhs.view == null)) {
            // Tasks without a view sort last, whatever else they hold.
            return lhs.view == null ? 1 : -1;
        }
        if (lhs.immediate != rhs.immediate) {
            return lhs.immediate ? -1 : 1;
        }
        // The reversed subtraction puts the higher velocity first: lhs 5 and rhs 2 give -3, so lhs
        // comes first.
        int deltaVelocity = rhs.viewVelocity - lhs.viewVelocity;
        if (deltaVelocity != 0) {
            return deltaVelocity;
        }
        // Equal velocities go to the smaller distance, so distance 1 comes before distance 4.
        return lhs.distance - rhs.distance;
    }
}
