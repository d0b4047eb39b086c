/*
 * Singly linked node that pairs one ViewHolder with the next link.
 */
package app.recycler;

/**
 * One free row in a RecycledHolderPool's chain.
 */
public final class HolderLink {
    public ViewHolder holder;
    public HolderLink next;
}
