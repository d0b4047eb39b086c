/*
 * Mutable per-pass flags; LayoutManager reads itemCount as the number of rows it may lay out.
 */
package app.recycler;

/**
 * What the current layout pass knows: the adapter's item count and which step it is in.
 */
public final class LayoutState {
    public int layoutStep = 1;
    public int itemCount;
    public boolean inPreLayout;
    public boolean trackOldChanges;
    public boolean isMeasuring;
}
