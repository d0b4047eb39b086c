/*
 * Abstract hook; each subclass decides how ending all running animations works.
 */
package app.recycler;

/**
 * Animates rows that change; endAnimations jumps every running one to its end.
 */
public abstract class ItemAnimator {
    public abstract void endAnimations();
}
