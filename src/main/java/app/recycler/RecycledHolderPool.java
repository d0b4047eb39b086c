/*
 * Record holding a size and head and tail HolderLink references; obtain reuses one from the shared
 * pool and creates a new one only when acquire returns null.
 */
package app.recycler;

import pool.ObjectPool;

public final class RecycledHolderPool {
    public static final ObjectPool POOL = new ObjectPool(20, 1);
    public int size;
    public HolderLink head;
    public HolderLink tail;

    public static RecycledHolderPool obtain() {
        RecycledHolderPool record = (RecycledHolderPool)POOL.acquire();
        if (record == null) {
            record = new RecycledHolderPool();
        }

        return record;
    }
}
