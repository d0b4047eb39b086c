/*
 * Implemented by AdapterUpdateCallback, which passes edits to adapter observers, and by
 * BatchingListUpdateCallback, which merges edits first.
 */
package app.recycler;

/**
 * Receives the edits that turn an old list into a new one; onChanged is a change of count rows.
 */
public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, Object payload, int count);
}
