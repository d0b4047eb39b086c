// Stand-in for AndroidX RecyclerView (library not served here): a view group that shows an
// adapter's rows top to bottom as far as it is tall (app.recycler.LayoutManager), keeps rows that
// leave for reuse (app.recycler.Recycler), rebinds on the adapter's range notifications and binds
// the row a scroll shows next ahead of need (app.recycler.PrefetchScheduler).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.Adapter;
import app.recycler.ItemAnimator;
import app.recycler.ItemDecoration;
import app.recycler.ItemLayoutParams;
import app.recycler.LayoutManager;
import app.recycler.LayoutState;
import app.recycler.PrefetchScheduler;
import app.recycler.PrefetchState;
import app.recycler.Recycler;
import app.recycler.ViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RecyclerView extends ViewGroup {
    // The shown rows as the prefetch sees them.
    public final ChildHelper mChildHelper = new ChildHelper();
    public final Recycler mRecycler = new Recycler(this);
    public final PrefetchState mPrefetchRegistry = new PrefetchState();
    public final LayoutState mState = new LayoutState();
    public Adapter mAdapter;
    public LayoutManager mLayout;
    public ItemAnimator mItemAnimator;
    // The whole data set changed since the last layout.
    public boolean mDataSetHasChangedAfterLayout;
    public PrefetchScheduler prefetchScheduler;
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    public int interceptDepth;
    public boolean layoutDeferred;
    public boolean updatePosted;

    // Adapter edits are applied to the rows in one pass after the current message.
    private final Runnable applyUpdates = new Runnable() {
        @Override
        public void run() {
            updatePosted = false;
            if (isLaidOut()) {
                layoutRows();
                invalidate();
            } else {
                requestLayout();
            }
        }
    };

    public final class ChildHelper {
        public int getUnfilteredChildCount() {
            return getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return getChildAt(index);
        }
    }

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.observable.unregisterObserver(this);
        }
        removeAllViews();
        mRecycler.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(this);
        }
        mDataSetHasChangedAfterLayout = true;
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // A null manager throws here; RecyclerView accepts null and throws when a manager already
        // belongs to another RecyclerView.
        layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    // The holder of a shown row.
    public static ViewHolder getChildViewHolderInt(View child) {
        return child == null ? null : ((ItemLayoutParams) child.getLayoutParams()).holder;
    }

    // The holder's adapter position, -1 once its item is removed.
    public int getAdapterPositionInRecyclerView(ViewHolder holder) {
        // Returns the stored position even for an invalidated holder; RecyclerView gives
        // NO_POSITION for invalid holders.
        return holder.position;
    }

    // The clock of frame drawing times, in nanoseconds.
    public long getNanoTime() {
        // Millisecond resolution from the uptime clock; RecyclerView reads System.nanoTime.
        return TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis());
    }

    // startInterceptRequestLayout and stopInterceptRequestLayout bracket work that must not lay the
    // list out; a layout asked for meanwhile waits.
    public void startInterceptRequestLayout() {
        interceptDepth++;
    }

    public void stopInterceptRequestLayout(boolean performLayout) {
        interceptDepth--;
        if (interceptDepth == 0) {
            // Asks for a pass through requestLayout; RecyclerView lays the rows out directly when
            // the last interception ends.
            if (performLayout && layoutDeferred) {
                requestLayout();
            }
            layoutDeferred = false;
        }
    }

    @Override
    public void requestLayout() {
        if (interceptDepth > 0) {
            layoutDeferred = true;
            return;
        }
        super.requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PrefetchScheduler scheduler = (PrefetchScheduler) PrefetchScheduler.localState.get();
        if (scheduler == null) {
            scheduler = new PrefetchScheduler();
            scheduler.views = new ArrayList();
            scheduler.prefetchTasks = new ArrayList();
            Display display = getDisplay();
            float rate = display == null ? 60f : display.getRefreshRate();
            scheduler.frameIntervalNanos = (long) (1e9 / (rate >= 30f ? rate : 60f));
            PrefetchScheduler.localState.set(scheduler);
        }
        scheduler.views.add(this);
        prefetchScheduler = scheduler;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (prefetchScheduler != null) {
            prefetchScheduler.views.remove(this);
            prefetchScheduler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Sizes only from the specs and minimums; RecyclerView lets its layout manager measure, so
        // wrap_content fits the rows there but not in this stub.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    public void layoutRows() {
        if (mAdapter == null || mLayout == null) {
            return;
        }
        mLayout.mWidth = getWidth();
        mLayout.mHeight = getHeight();
        mState.itemCount = mAdapter.getItemCount();
        mLayout.layoutChildren(mRecycler);
        mDataSetHasChangedAfterLayout = false;
    }

    // Adds a row during a layout, without asking for another one.
    public void addRow(View child) {
        addViewInLayout(child, -1, child.getLayoutParams(), true);
    }

    // Scrolls vertically; the row that the scroll shows next gets bound ahead of need.
    @Override
    public void scrollBy(int x, int y) {
        // x is ignored; RecyclerView also scrolls horizontally when its layout manager can.
        if (mAdapter == null || mLayout == null) {
            return;
        }
        int consumed = mLayout.scrollVerticallyBy(y, mRecycler);
        invalidate();
        if (consumed != 0 && prefetchScheduler != null) {
            prefetchScheduler.setPrefetchRange(this, 0, consumed);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only each decoration's onDraw runs; RecyclerView also calls onDrawOver after the
        // children and applies item offsets.
        for (int i = 0; i < decorations.size(); i++) {
            decorations.get(i).onDraw(canvas, this);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ItemLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ItemLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ItemLayoutParams;
    }

    // The holders that keep a position: shown rows and cached ones.
    private ArrayList<ViewHolder> positionedHolders() {
        ArrayList<ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            holders.add(getChildViewHolderInt(getChildAt(i)));
        }
        for (Object holder : mRecycler.cachedViews) {
            holders.add((ViewHolder) holder);
        }
        return holders;
    }

    private void scheduleUpdate() {
        if (!updatePosted) {
            updatePosted = true;
            post(applyUpdates);
        }
    }

    public void onItemRangeChanged(int start, int count, Object payload) {
        for (ViewHolder holder : positionedHolders()) {
            if (holder.position >= start && holder.position < start + count) {
                holder.flags |= ViewHolder.FLAG_INVALID;
            }
        }
        scheduleUpdate();
    }

    public void onItemRangeInserted(int start, int count) {
        for (ViewHolder holder : positionedHolders()) {
            if (holder.position >= start) {
                holder.position += count;
            }
        }
        scheduleUpdate();
    }

    public void onItemRangeRemoved(int start, int count) {
        for (ViewHolder holder : positionedHolders()) {
            if (holder.position >= start + count) {
                holder.position -= count;
            } else if (holder.position >= start) {
                holder.position = -1;
                holder.flags |= ViewHolder.FLAG_INVALID;
            }
        }
        scheduleUpdate();
    }

    public void onItemRangeMoved(int from, int to) {
        for (ViewHolder holder : positionedHolders()) {
            int pos = holder.position;
            if (pos == from) {
                holder.position = to;
            } else if (from < to && pos > from && pos <= to) {
                holder.position--;
            } else if (to < from && pos >= to && pos < from) {
                holder.position++;
            }
        }
        scheduleUpdate();
    }
}
