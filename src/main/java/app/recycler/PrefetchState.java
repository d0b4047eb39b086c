/*
 * Collects the positions a list should bind before they scroll into view. collectPositions clears
 * the record and asks the list's layout manager to fill it, and the layout manager reports each
 * position through addPosition. The pairs then stay in positions until the next collection.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's last scroll (dx, dy) and the positions its layout manager wants bound next: count
 * pairs of [position, distance in pixels] in positions.
 */
public final class PrefetchState {
    public int dx;
    public int dy;
    public int[] positions;
    public int count;

    public final void collectPositions(RecyclerView view, boolean nested) {
        count = 0;
        if (positions != null) {
            // Earlier pairs are wiped with -1, so slots past count never look like a real position
            // from the last collection.
            java.util.Arrays.fill(positions, -1);
        }
        LayoutManager layout = view.mLayout;
        if (view.mAdapter != null && layout != null) {
            // A nested list has no scroll of its own, so it is filled from its item count; any
            // other list uses the last dx and dy.
            if (nested) {
                layout.collectInitialPrefetchPositions(view.mAdapter.getItemCount(), this);
            } else {
                layout.collectAdjacentPrefetchPositions(dx, dy, view, this);
            }
        }
    }

    public final void addPosition(int position, int distance) {
        // Each entry takes two slots, so entry n starts at slot 2n.
        int index = count * 2;
        if (positions == null) {
            positions = new int[4];
            java.util.Arrays.fill(positions, -1);
        } else if (index >= positions.length) {
            // Doubles the needed index. With count 2, index 4 equals a length of 4, so the array
            // grows to 8 slots.
            positions = java.util.Arrays.copyOf(positions, index * 2);
        }
        positions[index] = position;
        positions[index + 1] = distance;
        count++;
    }
}
