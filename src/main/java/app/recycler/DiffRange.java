/*
 * Plain mutable bounds of one diff subproblem; both end fields are exclusive.
 */
package app.recycler;

/**
 * A part of the diff still to split: old items [oldStart, oldEnd) against new [newStart, newEnd).
 */
public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;
}
