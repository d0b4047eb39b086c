/*
 * Plain mutable record; DiffResult reads only x, y and size, and DiffComparator sorts by x and
 * then y.
 */
package app.recycler;

/**
 * A run of size equal items starting at old x and new y. removal tells whether the step before
 * it removed (else inserted); reverse that the backward pass found it.
 */
public final class DiffSnake {
    public int x;
    public int y;
    public int size;
    public boolean removal;
    public boolean reverse;
}
