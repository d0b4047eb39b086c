/*
 * Records one end of a move that waits for its partner, holding where that end sits in its own
 * list and where it has moved to so far.
 */
package app.recycler;

/**
 * One end of a move whose other end is not reported yet: its index in its own list and its
 * position in the list as edited so far.
 */
public final class PostponedUpdate {
    public final int posInOwnerList;
    /**
     * Not final, because edits reported later can shift this end's position again.
     */
    public int currentPos;
    /**
     * True for the end that leaves the old list, false for the end that enters the new one.
     */
    public final boolean removal;

    public PostponedUpdate(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
