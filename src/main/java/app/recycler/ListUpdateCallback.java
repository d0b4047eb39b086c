package app.recycler;

/**
 * Receives the edits that turn an old list into a new one; e is a change of count rows.
 */
public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void e(int position, Object payload, int count);
}
