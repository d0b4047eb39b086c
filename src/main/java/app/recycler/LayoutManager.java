/*
 * Keeps a vertical list as an anchor: the first shown row's position and its top relative to the
 * top padding. layoutChildren rebuilds the whole visible set from that anchor on each pass, taking
 * rows from the Recycler, measuring them and placing them. Scrolling only changes firstOffset and
 * lays out again; clamp then tells how much of the scroll was refused at either end. recyclerView,
 * mWidth and mHeight must be set before any of this runs.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list's rows out top to bottom inside its padding, from firstPosition (whose top is
 * firstOffset below the top padding) until the list is full, and scrolls them. mWidth and
 * mHeight are the list's width and height.
 */
public class LayoutManager {
    /**
     * Every padding read, child lookup and view change goes through this list.
     */
    public RecyclerView recyclerView;
    public int mWidth;
    public int mHeight;
    public int firstPosition;
    public int firstOffset;
    // How far the last layout moved firstOffset back to keep the rows inside the list.
    public int clamp;

    public final int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    public final int getPaddingLeft() {
        return recyclerView.getPaddingLeft();
    }

    public final int getPaddingRight() {
        return recyclerView.getPaddingRight();
    }

    public final int getPaddingTop() {
        return recyclerView.getPaddingTop();
    }

    // Gets the row for position from the recycler and measures it; it waits in scrap for fill.
    private View row(Recycler recycler, int position) {
        View child = recycler.tryGetViewHolder(position, Long.MAX_VALUE).itemView;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // Width is exact, the list width less padding and margins, shaped by lp.width; height is
        // unspecified, so each row takes its natural height.
        child.measure(
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY),
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        0, lp.height));
        // Every measured row goes into scrap; the fill takes out the rows it shows, and
        // layoutChildren recycles the rest at the end.
        recycler.attachedScrap.add(RecyclerView.getChildViewHolderInt(child));
        return child;
    }

    private static int height(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
    }

    public void layoutChildren(Recycler recycler) {
        RecyclerView rv = recyclerView;
        int count = rv.mState.itemCount;
        // Every shown row goes to scrap; the fill below takes back those still shown.
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            recycler.attachedScrap.add(RecyclerView.getChildViewHolderInt(rv.getChildAt(i)));
        }
        // Detaching in layout mode does not request another layout.
        rv.removeAllViewsInLayout();
        // Pulls the anchor back after the list shrank. Example: 3 items with firstPosition 7 give
        // position 2 at offset 0; an empty list gives position 0.
        if (firstPosition >= count) {
            firstPosition = Math.max(0, count - 1);
            firstOffset = 0;
        }
        // Rows above the anchor come back while its top lies inside the list.
        while (firstPosition > 0 && firstOffset > 0) {
            firstPosition--;
            // Example: an offset of 30 above a 50-pixel row moves the anchor up one row to offset
            // -20, which ends the loop.
            firstOffset -= height(row(recycler, firstPosition));
        }
        if (firstPosition == 0 && firstOffset > 0) {
            // clamp goes negative by the gap, because that part of a downward scroll could not
            // happen.
            clamp -= firstOffset;
            firstOffset = 0;
        }
        int top = getPaddingTop();
        int bottom = mHeight - getPaddingBottom();
        int y = top + firstOffset;
        int startOffset = firstOffset;
        for (int pos = firstPosition; pos < count && y < bottom; pos++) {
            View child = row(recycler, pos);
            int h = height(child);
            if (y + h <= top) {
                // Scrolled out above: the next row becomes the anchor.
                firstPosition = pos + 1;
                // The skipped row's holder stays in scrap and is recycled at the end.
                firstOffset += h;
            } else {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                recycler.attachedScrap.remove(RecyclerView.getChildViewHolderInt(child));
                rv.addRow(child);
                int left = getPaddingLeft() + lp.leftMargin;
                child.layout(left, y + lp.topMargin, left + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            y += h;
        }
        // A gap under the last row is closed by scrolling back, if there is anything above.
        if (y < bottom && (firstPosition > 0 || startOffset < 0)) {
            firstOffset += bottom - y;
            clamp += bottom - y;
            layoutChildren(recycler);
            return;
        }
        // Every row the fill did not show, including rows scrolled out, goes back to the recycler.
        while (!recycler.attachedScrap.isEmpty()) {
            recycler.recycleView(((ViewHolder) recycler.attachedScrap.remove(0)).itemView);
        }
    }

    // Moves the rows up by dy (down when negative); returns how far they moved.
    public int scrollVerticallyBy(int dy, Recycler recycler) {
        // With no rows there is nothing to measure against, so no layout runs and 0 is returned.
        if (recyclerView.getChildCount() == 0) {
            return 0;
        }
        firstOffset -= dy;
        // Reset so that clamp holds only what this layout refuses. Example: dy 100 with 40 pixels
        // left below leaves a 60-pixel gap, so clamp is 60 and the method returns 40.
        clamp = 0;
        layoutChildren(recycler);
        return dy - clamp;
    }

    // The row that a scroll by dy shows next, and how many pixels it still lies outside the list.
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView view, PrefetchState state) {
        int childCount = view.getChildCount();
        if (dy == 0 || childCount == 0) {
            return;
        }
        // Downward, the next row is the item after the last child, at the distance by which that
        // child's bottom still hangs below the inner bottom. Example: a bottom of 1030 against
        // 1000 gives 30.
        if (dy > 0) {
            View last = view.getChildAt(childCount - 1);
            int pos = RecyclerView.getChildViewHolderInt(last).position + 1;
            if (pos < view.mState.itemCount) {
                state.addPosition(pos, Math.max(0, last.getBottom() - (mHeight - getPaddingBottom())));
            }
        } else {
            View first = view.getChildAt(0);
            int pos = RecyclerView.getChildViewHolderInt(first).position - 1;
            if (pos >= 0) {
                // Upward, the next row is the item before the first child, at how far that child's
                // top sits above the top padding.
                state.addPosition(pos, Math.max(0, getPaddingTop() - first.getTop()));
            }
        }
    }

    // For a list inside a row: its first two rows from the anchor.
    public void collectInitialPrefetchPositions(int itemCount, PrefetchState state) {
        for (int pos = firstPosition; pos < itemCount && pos < firstPosition + 2; pos++) {
            state.addPosition(pos, 0);
        }
    }

    public void removeAndRecycleAllViews(Recycler recycler) {
        // Goes from the last index down, so each removal leaves the indexes still to be visited
        // unchanged.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            recyclerView.removeViewAt(i);
            recycler.recycleView(child);
        }
    }

    public void removeAndRecycleScrap(Recycler recycler) {
        // Recycles in order and then clears the scrap once, so the loop's indexes never shift.
        for (int i = 0; i < recycler.attachedScrap.size(); i++) {
            recycler.recycleView(((ViewHolder) recycler.attachedScrap.get(i)).itemView);
        }
        recycler.attachedScrap.clear();
    }
}
