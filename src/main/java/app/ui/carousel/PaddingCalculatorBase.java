/*
 * Holds the carousel orientation that its padding subclasses read.
 */
package app.ui.carousel;

/**
 * Base of the carousel's padding helpers; orientation is the carousel's orientation.
 */
public abstract class PaddingCalculatorBase {
    public final int orientation;

    public PaddingCalculatorBase(int orientation) {
        this.orientation = orientation;
    }
}
