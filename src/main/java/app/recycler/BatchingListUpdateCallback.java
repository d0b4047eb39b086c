/*
 * Sits in front of another ListUpdateCallback and holds one pending event in the lastEvent fields,
 * growing it while new edits touch it. An edit that cannot merge, and every move, first sends the
 * held event, so the wrapped callback gets the edits in their original order. The caller must call
 * dispatchLastEvent after the last edit, because nothing else sends the final event.
 */
package app.recycler;

/**
 * Joins consecutive inserts, removals or changes of neighbouring rows into one event before they
 * reach the wrapped callback. dispatchLastEvent sends the one it holds.
 */
public final class BatchingListUpdateCallback implements ListUpdateCallback {
    static final int TYPE_NONE = 0;
    static final int TYPE_ADD = 1;
    static final int TYPE_REMOVE = 2;
    static final int TYPE_CHANGE = 3;

    public final ListUpdateCallback wrapped;
    public int lastEventType = TYPE_NONE;
    public int lastEventPosition = -1;
    public int lastEventCount = -1;
    /**
     * Set only for a change event; merging compares it by reference.
     */
    public Object lastEventPayload;

    public BatchingListUpdateCallback(ListUpdateCallback wrapped) {
        this.wrapped = wrapped;
    }

    public final void dispatchLastEvent() {
        if (lastEventType == TYPE_NONE) {
            return;
        }
        if (lastEventType == TYPE_ADD) {
            wrapped.onInserted(lastEventPosition, lastEventCount);
        } else if (lastEventType == TYPE_REMOVE) {
            wrapped.onRemoved(lastEventPosition, lastEventCount);
        } else {
            wrapped.onChanged(lastEventPosition, lastEventPayload, lastEventCount);
        }
        // Clearing drops the payload and marks that nothing is held, so a second call sends
        // nothing.
        lastEventPayload = null;
        lastEventType = TYPE_NONE;
    }

    @Override
    public final void onInserted(int position, int count) {
        // Merges when the insert starts inside the held block or right after it. Example: a held
        // insert at 5 with count 2, followed by an insert at 7 with count 3, becomes an insert at
        // 5 with count 5.
        if (lastEventType == TYPE_ADD && position >= lastEventPosition && position <= lastEventPosition + lastEventCount) {
            lastEventCount += count;
            lastEventPosition = Math.min(position, lastEventPosition);
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = TYPE_ADD;
    }

    @Override
    public final void onRemoved(int position, int count) {
        // Merges when the held removal's start lies within [position, position + count]. Example:
        // a held removal at 5 with count 2, followed by a removal at 3 with count 2, becomes a
        // removal at 3 with count 4.
        if (lastEventType == TYPE_REMOVE && lastEventPosition >= position && lastEventPosition <= position + count) {
            lastEventCount += count;
            lastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = TYPE_REMOVE;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        wrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, Object payload, int count) {
        // Merges when the ranges overlap or touch and the payload is the same object. Example: a
        // held change at 2 with count 3, followed by a change at 5 with count 2, spans 2 up to
        // max(5, 7) = 7, so the count becomes 5.
        if (lastEventType == TYPE_CHANGE && !(position > lastEventPosition + lastEventCount
                || position + count < lastEventPosition || lastEventPayload != payload)) {
            int previousEnd = lastEventPosition + lastEventCount;
            lastEventPosition = Math.min(position, lastEventPosition);
            lastEventCount = Math.max(previousEnd, position + count) - lastEventPosition;
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventPayload = payload;
        lastEventType = TYPE_CHANGE;
    }
}
