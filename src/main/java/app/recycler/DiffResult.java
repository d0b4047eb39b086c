/*
 * Turns the matched runs of a diff into a status for every item of both lists, and finds moved
 * items. The constructor clears the given arrays, adds a root snake if needed and computes all
 * statuses at once. Matching walks the snakes from last to first: items inside a snake are paired
 * directly, and items in the gaps are looked up in the other list's earlier gaps.
 */
package app.recycler;

import java.util.ArrayList;
import java.util.List;

import config.ServerConfigStore;

/**
 * The statuses of every old and new item after the diff. Each status holds the item's position in
 * the other list shifted left by 5 and one flag in the low 5 bits: 1 unchanged, 2 changed, 4 moved
 * and changed, 8 moved unchanged, 16 the other end of a move; 0 a plain removal or insert.
 */
public final class DiffResult {
    public static final int FLAG_NOT_CHANGED = 1;
    public static final int FLAG_CHANGED = 2;
    public static final int FLAG_MOVED_CHANGED = 4;
    public static final int FLAG_MOVED_NOT_CHANGED = 8;
    public static final int FLAG_IGNORE = 16;
    public static final int FLAG_OFFSET = 5;

    /**
     * Gives the old size through its owner, cast to ServerListAdapter, the new size through its
     * source list, and both item comparisons.
     */
    public final ServerConfigStore callback;
    public final List snakes;
    public final int[] mOldItemStatuses;
    public final int[] mNewItemStatuses;
    public final int mOldListSize;
    public final int mNewListSize;
    public final boolean mDetectMoves;

    /**
     * The diff's forward and backward arrays are reused for the statuses. A root snake at (0, 0)
     * is added first so the leading gap is walked too.
     */
    public DiffResult(ServerConfigStore callback, List snakes, int[] oldItemStatuses, int[] newItemStatuses) {
        this.callback = callback;
        this.snakes = snakes;
        this.mOldItemStatuses = oldItemStatuses;
        this.mNewItemStatuses = newItemStatuses;
        // Zero has to mean "not matched yet", because findMatchingItems searches only for items
        // whose status is still 0.
        java.util.Arrays.fill(oldItemStatuses, 0);
        java.util.Arrays.fill(newItemStatuses, 0);
        this.mOldListSize = ((app.servers.ServerListAdapter) callback.owner).items.size();
        this.mNewListSize = ((List) callback.source).size();
        this.mDetectMoves = true;
        DiffSnake first = snakes.isEmpty() ? null : (DiffSnake) snakes.get(0);
        if (first == null || first.x != 0 || first.y != 0) {
            // The given list itself changes. A new DiffSnake has size 0, so the root matches
            // nothing and only brings both cursors down to 0.
            snakes.add(0, new DiffSnake());
        }
        findMatchingItems();
    }

    // Walks the snakes from the end, marking matched items and looking for moves in the gaps.
    private void findMatchingItems() {
        // Both cursors start past the end of their list and move down to each snake's start.
        int posOld = mOldListSize;
        int posNew = mNewListSize;
        for (int i = snakes.size() - 1; i >= 0; i--) {
            DiffSnake snake = (DiffSnake) snakes.get(i);
            int endX = snake.x + snake.size;
            int endY = snake.y + snake.size;
            // Old items between this snake's end and the start of the later snake have no diagonal
            // partner.
            for (; posOld > endX; posOld--) {
                // A removal: it may be the other end of an insert reported earlier in the walk.
                if (mOldItemStatuses[posOld - 1] == 0) findMatchingItem(posOld, posNew, i, false);
            }
            for (; posNew > endY; posNew--) {
                if (mNewItemStatuses[posNew - 1] == 0) findMatchingItem(posOld, posNew, i, true);
            }
            for (int j = 0; j < snake.size; j++) {
                int oldPos = snake.x + j;
                int newPos = snake.y + j;
                int flag = callback.areContentsSame(oldPos, newPos) ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                // Example: old 3 paired with new 5 and unchanged stores (5 << 5) | 1 = 161; status
                // >> 5 gives back 5, and status & 31 gives back the flag.
                mOldItemStatuses[oldPos] = (newPos << FLAG_OFFSET) | flag;
                mNewItemStatuses[newPos] = (oldPos << FLAG_OFFSET) | flag;
            }
            posOld = snake.x;
            posNew = snake.y;
        }
    }

    // Looks in the gaps of the snakes up to snakeIndex for the same item in the other list.
    private void findMatchingItem(int x, int y, int snakeIndex, boolean removal) {
        // With removal true, myPos is a new index and the old gaps are searched; with false, it is
        // an old index searched against the new gaps.
        int myPos = removal ? y - 1 : x - 1;
        int curX = removal ? x : x - 1;
        int curY = removal ? y - 1 : y;
        // Scans each gap from the current point back to the end of snake i, then moves to the gap
        // before that snake; the first match, the one nearest the current point, wins.
        for (int i = snakeIndex; i >= 0; i--) {
            DiffSnake snake = (DiffSnake) snakes.get(i);
            if (removal) {
                // The new item at myPos: was it removed from an old position?
                for (int pos = curX - 1; pos >= snake.x + snake.size; pos--) {
                    if (callback.areItemsSame(pos, myPos)) {
                        int flag = callback.areContentsSame(pos, myPos) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                        // The item searched from gets FLAG_IGNORE as the other end of the move.
                        // Example: new 2 matched to old 7 and unchanged gives new[2] = (7 << 5) |
                        // 16 = 240 and old[7] = (2 << 5) | 8 = 72.
                        mNewItemStatuses[myPos] = (pos << FLAG_OFFSET) | FLAG_IGNORE;
                        mOldItemStatuses[pos] = (myPos << FLAG_OFFSET) | flag;
                        return;
                    }
                }
            } else {
                for (int pos = curY - 1; pos >= snake.y + snake.size; pos--) {
                    if (callback.areItemsSame(myPos, pos)) {
                        int flag = callback.areContentsSame(myPos, pos) ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
                        mOldItemStatuses[myPos] = (pos << FLAG_OFFSET) | FLAG_IGNORE;
                        mNewItemStatuses[pos] = (myPos << FLAG_OFFSET) | flag;
                        return;
                    }
                }
            }
            curX = snake.x;
            curY = snake.y;
        }
    }

    /**
     * Takes out the postponed end of a move with the given own-list index and side; the updates
     * after it shift by the one it leaves.
     */
    public static PostponedUpdate getPostponedUpdate(int pos, ArrayList updates, boolean removal) {
        // Searches from the newest entry and returns null when none matches.
        for (int i = updates.size() - 1; i >= 0; i--) {
            PostponedUpdate update = (PostponedUpdate) updates.get(i);
            if (update.posInOwnerList == pos && update.removal == removal) {
                updates.remove(i);
                // With removal true, each later entry's currentPos grows by 1; with false, it
                // drops by 1.
                for (int j = i; j < updates.size(); j++) {
                    ((PostponedUpdate) updates.get(j)).currentPos += removal ? 1 : -1;
                }
                return update;
            }
        }
        return null;
    }
}
