/*
 * A bounded stack of spare objects: release pushes and acquire pops the newest, with no locking.
 */
package pool;

/**
 * Keeps released objects for reuse, at most size of them. Merged class: kind 1 (the only one used)
 * is a pool for one thread.
 */
public final class ObjectPool {
    public final Object[] items;
    public final int kind;
    public int count;

    public ObjectPool(int size, int kind) {
        this.items = new Object[size];
        this.kind = kind;
    }

    // The last released object, or null when none is kept.
    public final Object acquire() {
        if (count == 0) {
            return null;
        }
        // Clears the slot so the pool keeps no reference to an object it has handed out. For
        // example, with size 2, releasing a and then b and then calling acquire gives b, and count
        // falls to 1.
        Object item = items[--count];
        items[count] = null;
        return item;
    }

    // false when the pool is full and the object is dropped.
    public final boolean release(Object item) {
        // When the pool is full, a third release into a pool of size 2 returns false, and the
        // caller keeps the object.
        if (count == items.length) {
            return false;
        }
        items[count++] = item;
        return true;
    }
}
