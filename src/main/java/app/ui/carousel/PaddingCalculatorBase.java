package app.ui.carousel;

/**
 * Base of the carousel's padding helpers; size is the value the carousel builds it with.
 */
public abstract class PaddingCalculatorBase {
    public final int size;

    public PaddingCalculatorBase(int size) {
        this.size = size;
    }
}
