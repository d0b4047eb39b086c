/*
 * Finds and stores a list's row holders. tryGetViewHolder looks first in attachedScrap, then in
 * cachedViews (both matched by position), then in the pool, which takes any position. Only after
 * that does it make a new row, binding it unless the deadline has passed. recycleView sends rows
 * that leave the list to the cache, and the cache spills its oldest row into the pool, which is a
 * singly linked FIFO of HolderLink records. clear empties all three stores and gives the pool
 * record back, so it must run whenever the rows no longer fit the adapter.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Where a list's rows wait between uses: attachedScrap holds the shown rows during a layout,
 * cachedViews the last rows that left (still bound to their positions), pool unbound rows for any
 * position.
 */
public final class Recycler {
    /**
     * At most two rows stay bound in the cache and five unbound rows wait in the pool. Rows beyond
     * these limits are dropped.
     */
    public static final int CACHE_SIZE = 2;
    public static final int POOL_SIZE = 5;

    public final RecyclerView owner;
    public final ArrayList attachedScrap = new ArrayList();
    public final ArrayList cachedViews = new ArrayList();
    // Obtained when the first row is pooled, given back when the adapter changes.
    public RecycledHolderPool pool;

    public Recycler(RecyclerView owner) {
        this.owner = owner;
    }

    /**
     * A holder bound to position: a scrapped or cached one for that position, else a pooled or
     * new one. Past deadlineNs no row is made and a pooled one comes back unbound.
     */
    public final ViewHolder tryGetViewHolder(int position, long deadlineNs) {
        // Scrap and cache are searched first because their rows may still show this position's
        // data and can skip a bind.
        ViewHolder holder = take(attachedScrap, position);
        if (holder == null) {
            holder = take(cachedViews, position);
        }
        if (holder == null) {
            holder = takeFromPool();
        }
        // Long.MAX_VALUE means no deadline, so such a call is never late. The time is read only
        // after the lookups have run.
        boolean late = deadlineNs != Long.MAX_VALUE && owner.getNanoTime() > deadlineNs;
        if (holder == null) {
            // There is nothing to reuse and no time to build a row, so null tells the caller to
            // skip this position.
            if (late) {
                return null;
            }
            holder = createHolder();
        }
        // A bound, valid row from scrap or the cache is returned without binding. A late pooled
        // row comes back unbound, with position -1.
        if ((!holder.isBound() || holder.isInvalid()) && !late) {
            holder.position = position;
            // Replaces all flags with FLAG_BOUND, which also clears FLAG_INVALID.
            holder.flags = ViewHolder.FLAG_BOUND;
            holder.ownerRecyclerView = owner;
            owner.mAdapter.onBindViewHolder(holder, position);
        }
        return holder;
    }

    private ViewHolder createHolder() {
        ViewHolder holder = owner.mAdapter.onCreateViewHolder(owner);
        // Item views keep their own ItemLayoutParams. A view without params gets full width and
        // wrapped height, and other params are copied into an ItemLayoutParams.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        ItemLayoutParams params;
        if (lp instanceof ItemLayoutParams) {
            params = (ItemLayoutParams) lp;
        } else if (lp == null) {
            params = new ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new ItemLayoutParams(lp);
        }
        // The params point back to the holder, which lets getChildViewHolderInt find the holder
        // from its view.
        params.holder = holder;
        holder.itemView.setLayoutParams(params);
        if (holder.itemView instanceof RecyclerView) {
            // A row that is itself a list is noted so it can be prefetched. The reference is weak,
            // so this link alone does not keep the view alive.
            holder.nestedRecyclerView = new WeakReference(holder.itemView);
        }
        return holder;
    }

    /**
     * A linear scan that removes and returns the first holder with this position, so each holder
     * leaves its list exactly once.
     */
    private static ViewHolder take(ArrayList holders, int position) {
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = (ViewHolder) holders.get(i);
            if (holder.position == position) {
                return (ViewHolder) holders.remove(i);
            }
        }
        return null;
    }

    private ViewHolder takeFromPool() {
        // The pool hands out its oldest row first, taking it from the head.
        if (pool == null || pool.head == null) {
            return null;
        }
        HolderLink link = pool.head;
        pool.head = link.next;
        // Once the last link is taken, the tail is cleared too, so the next addToPool starts the
        // chain again from head.
        if (pool.head == null) {
            pool.tail = null;
        }
        pool.size--;
        return link.holder;
    }

    /**
     * A row that left the list: a valid bound one goes to the cache, whose oldest row then moves
     * to the pool when the cache is full; any other goes to the pool.
     */
    public final void recycleView(View view) {
        ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
        // Only rows still bound to a valid position are worth caching. The others can be reused
        // only after a fresh bind.
        if (!holder.isBound() || holder.isInvalid()) {
            addToPool(holder, true);
            return;
        }
        // The cache is FIFO. With rows A and B cached, recycling C moves A to the pool and leaves
        // B and C.
        if (cachedViews.size() >= CACHE_SIZE) {
            addToPool((ViewHolder) cachedViews.remove(0), true);
        }
        cachedViews.add(holder);
    }

    /**
     * Unbinds the holder and keeps it for any position while the pool has room. dispatchRecycled
     * would tell a recycle listener; this list has none.
     */
    public final void addToPool(ViewHolder holder, boolean dispatchRecycled) {
        // The holder is reset before the size check, so even a holder turned away by a full pool
        // ends up unbound and detached.
        holder.position = -1;
        holder.flags = 0;
        holder.ownerRecyclerView = null;
        if (pool == null) {
            pool = RecycledHolderPool.obtain();
        }
        // When the pool is full, the holder is not kept anywhere.
        if (pool.size >= POOL_SIZE) {
            return;
        }
        HolderLink link = new HolderLink();
        link.holder = holder;
        if (pool.tail == null) {
            pool.head = link;
        } else {
            pool.tail.next = link;
        }
        pool.tail = link;
        pool.size++;
    }

    /**
     * Empties the cache from its newest end, so if the pool fills up, the older cached rows are
     * the ones dropped.
     */
    public final void recycleCachedViews() {
        while (!cachedViews.isEmpty()) {
            addToPool((ViewHolder) cachedViews.remove(cachedViews.size() - 1), true);
        }
    }

    // Drops every kept row (they belong to the old adapter) and gives the pool record back.
    public final void clear() {
        // Scrap and cached rows are dropped without being unbound.
        attachedScrap.clear();
        cachedViews.clear();
        if (pool != null) {
            // The chain is cut and the count reset before release, so the next obtain gets an
            // empty record.
            pool.head = null;
            pool.tail = null;
            pool.size = 0;
            RecycledHolderPool.POOL.release(pool);
            pool = null;
        }
    }
}
