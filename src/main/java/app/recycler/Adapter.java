/*
 * Abstract row source: subclasses give the count, create holders and bind them by position, and
 * edits are reported through the observable.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes and binds the rows of a list; observable tells the lists that show it what changed.
 */
public abstract class Adapter {
    public final AdapterObservable observable = new AdapterObservable();

    public abstract int getItemCount();

    /**
     * Returns -1, RecyclerView's NO_ID value, for every position unless a subclass overrides it.
     */
    public long getItemId(int position) {
        return -1;
    }

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public abstract ViewHolder onCreateViewHolder(RecyclerView parent);
}
