/*
 * Runs queued prefetch work for a set of RecyclerViews as one posted Runnable. setPrefetchRange
 * records a scroll delta on a view's registry and posts this runnable once, until run clears
 * lastPostNanos. run takes the latest drawing time among visible views plus one frame interval as
 * the deadline. flushPrefetchTasks then turns each visible view's positions into reused
 * PrefetchTask objects, sorts them and fetches holders against that deadline, prefetching nested
 * lists inside bound holders as well. The views and prefetchTasks lists persist across calls, and
 * each task is reset after use.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import trace.TraceSection;

public final class PrefetchScheduler implements Runnable {
    public static final ThreadLocal localState = new ThreadLocal();
    public static final sorting.DistanceComparator distanceComparator = new sorting.DistanceComparator(2);
    public long lastPostNanos;
    public long frameIntervalNanos;
    public ArrayList views;
    public ArrayList prefetchTasks;

    // Returns null when an attached, valid holder already shows the position.
    public static ViewHolder prefetchPosition(RecyclerView view, int position, long deadlineNs) {
        boolean inUse;
        // The labeled block sets inUse by scanning every child, hidden ones included; a holder at
        // the same position that is invalid does not count.
        search: {
            int childCount = view.mChildHelper.getUnfilteredChildCount();

            for(int i = 0; i < childCount; ++i) {
                ViewHolder holder = RecyclerView.getChildViewHolderInt(view.mChildHelper.getUnfilteredChildAt(i));
                if (holder.position == position && !holder.isInvalid()) {
                    inUse = true;
                    break search;
                }
            }

            inUse = false;
        }

        if (inUse) {
            return null;
        } else {
            Recycler recycler = view.mRecycler;

            ViewHolder holder;
            try {
                // stopInterceptRequestLayout(false) sits in finally so it always pairs with
                // startInterceptRequestLayout(), even when fetching a holder throws.
                view.startInterceptRequestLayout();
                // Fetched holders are not attached: a bound, valid one is passed to recycleView
                // and anything else is added to the pool.
                holder = recycler.tryGetViewHolder(position, deadlineNs);
                if (holder != null) {
                    if (holder.isBound() && !holder.isInvalid()) {
                        recycler.recycleView(holder.itemView);
                    } else {
                        recycler.addToPool(holder, false);
                    }
                }
            } finally {
                view.stopInterceptRequestLayout(false);
            }

            return holder;
        }
    }

    public final void setPrefetchRange(RecyclerView view, int dx, int dy) {
        // A lastPostNanos of 0 means no post is pending, so repeated calls before run post only
        // once; a detached view records the delta but posts nothing.
        if (view.isAttachedToWindow() && this.lastPostNanos == 0L) {
            this.lastPostNanos = view.getNanoTime();
            view.post(this);
        }

        PrefetchState state = view.mPrefetchRegistry;
        state.dx = dx;
        state.dy = dy;
    }

    public final void flushPrefetchTasks(long deadlineNs) {
        ArrayList views = this.views;
        int viewCount = views.size();
        int taskCount = 0;

        // This first pass only counts positions so the task list grows once; window visibility 0
        // is View.VISIBLE, so views in hidden windows are skipped in both passes.
        for(int i = 0; i < viewCount; ++i) {
            RecyclerView view = (RecyclerView)views.get(i);
            if (view.getWindowVisibility() == 0) {
                PrefetchState state = view.mPrefetchRegistry;
                state.collectPositions(view, false);
                taskCount += state.count;
            }
        }

        ArrayList listOfTasks = this.prefetchTasks;
        listOfTasks.ensureCapacity(taskCount);
        taskCount = 0;

        // calculate and sort prefetch tasks based on priority
        for(int i = 0; i < viewCount; ++i) {
            RecyclerView view = (RecyclerView)views.get(i);
            if (view.getWindowVisibility() == 0) {
                PrefetchState state = view.mPrefetchRegistry;
                int absDx = Math.abs(state.dx);
                int velocity = Math.abs(state.dy) + absDx;

                // positions holds pairs, with the adapter position at the even index and its
                // distance at the odd one. For example, pair {7, 120} with dx 0 and dy 150 gives
                // velocity 150, so the task for position 7 is immediate because 120 <= 150.
                for(int j = 0; j < state.count * 2; j += 2) {
                    PrefetchTask task;
                    // Existing tasks are reused by index and only missing ones are allocated;
                    // nothing here removes tasks, so the list keeps its largest size.
                    if (taskCount >= listOfTasks.size()) {
                        task = new PrefetchTask();
                        listOfTasks.add(task);
                    } else {
                        task = (PrefetchTask)listOfTasks.get(taskCount);
                    }

                    task.immediate = state.positions[j + 1] <= velocity;
                    task.viewVelocity = velocity;
                    task.distance = state.positions[j + 1];
                    task.view = view;
                    task.position = state.positions[j];
                    ++taskCount;
                }
            }
        }

        // The whole list is sorted, including leftover tasks from an earlier, larger flush that
        // hold a null view; the loop below stops at the first task with no view.
        Collections.sort(listOfTasks, distanceComparator);

        for(int i = 0; i < listOfTasks.size(); ++i) {
            PrefetchTask task = (PrefetchTask)listOfTasks.get(i);
            RecyclerView taskView = task.view;
            if (taskView == null) {
                break;
            }

            long taskDeadline;
            // Immediate tasks are passed Long.MAX_VALUE instead of the frame deadline; the rest
            // get deadlineNs.
            if (task.immediate) {
                taskDeadline = Long.MAX_VALUE;
            } else {
                taskDeadline = deadlineNs;
            }

            ViewHolder holder = prefetchPosition(taskView, task.position, taskDeadline);
            if (holder != null && holder.nestedRecyclerView != null && holder.isBound() && !holder.isInvalid()) {
                RecyclerView view = (RecyclerView)holder.nestedRecyclerView.get();
                if (view != null) {
                    // When the inner list's data changed since its last layout, its animations are
                    // ended and its views, scrap and cached views are recycled before any inner
                    // position is prefetched.
                    if (view.mDataSetHasChangedAfterLayout && view.mChildHelper.getUnfilteredChildCount() != 0) {
                        ItemAnimator itemAnimator = view.mItemAnimator;
                        if (itemAnimator != null) {
                            itemAnimator.endAnimations();
                        }

                        LayoutManager layoutManager = view.mLayout;
                        Recycler recycler = view.mRecycler;
                        if (layoutManager != null) {
                            layoutManager.removeAndRecycleAllViews(recycler);
                            view.mLayout.removeAndRecycleScrap(recycler);
                        }

                        recycler.attachedScrap.clear();
                        recycler.recycleCachedViews();
                    }

                    PrefetchState state = view.mPrefetchRegistry;
                    state.collectPositions(view, true);
                    if (state.count != 0) {
                        try {

                            TraceSection.begin("RV Nested Prefetch");
                            LayoutState layoutState = view.mState;
                            Adapter adapter = view.mAdapter;
                            // The inner list's state is put into layout step 1 with the adapter's
                            // current item count before its positions are fetched.
                            layoutState.layoutStep = 1;
                            layoutState.itemCount = adapter.getItemCount();
                            layoutState.inPreLayout = false;
                            layoutState.trackOldChanges = false;
                            layoutState.isMeasuring = false;

                            for(int j = 0; j < state.count * 2; j += 2) {
                                prefetchPosition(view, state.positions[j], deadlineNs);
                            }
                        } finally {
                            TraceSection.end();
                        }
                    }
                }
            }

            // Clearing drops the view reference and readies the task for reuse; a cleared task
            // still in the list has a null view and ends a later loop there.
            task.immediate = false;
            task.viewVelocity = 0;
            task.distance = 0;
            task.view = null;
            task.position = 0;
        }

    }

    @Override
    public final void run() {
        try {
            TraceSection.begin("RV Prefetch");
            ArrayList views = this.views;
            // With no views, no deadline is computed, but lastPostNanos is still reset in finally.
            if (!views.isEmpty()) {
                int size = views.size();
                long latestDrawingTime = 0L;

                for(int i = 0; i < size; ++i) {
                    View view = (RecyclerView)views.get(i);
                    if (view.getWindowVisibility() == 0) {
                        latestDrawingTime = Math.max(view.getDrawingTime(), latestDrawingTime);
                    }
                }

                // Zero means no visible view had a drawing time, so nothing is prefetched on this
                // run.
                if (latestDrawingTime == 0L) {
                    return;
                }

                // Drawing time is in milliseconds. For example, 1000 ms with a 16,666,667 ns frame
                // interval gives a deadline of 1,016,666,667 ns.
                this.flushPrefetchTasks(TimeUnit.MILLISECONDS.toNanos(latestDrawingTime) + this.frameIntervalNanos);
            }
        } finally {
            // The reset sits in finally so the next setPrefetchRange can post again even after an
            // early return or an exception.
            this.lastPostNanos = 0L;
            TraceSection.end();
        }

    }
}
