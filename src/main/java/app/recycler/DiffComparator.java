/*
 * Sorts DiffSnake objects by old start x and breaks ties by new start y; the one shared INSTANCE
 * holds no state.
 */
package app.recycler;

import java.util.Comparator;

/**
 * Orders snakes by their old position, then by their new one.
 */
public final class DiffComparator implements Comparator {
    public static final DiffComparator INSTANCE = new DiffComparator();

    @Override
    public final int compare(Object a, Object b) {
        DiffSnake s1 = (DiffSnake) a;
        DiffSnake s2 = (DiffSnake) b;
        int cmpX = s1.x - s2.x;
        // Example: (3, 7) sorts before (3, 9), which sorts before (4, 0).
        return cmpX == 0 ? s1.y - s2.y : cmpX;
    }
}
