package app.ui.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Derives padding from the carousel's mWidth and mHeight; mode decides which side subtracts an
 * inset.
 */
public final class CarouselPaddingCalculator extends PaddingCalculatorBase {
    public final CarouselLayoutManager carousel;
    public final int mode;

    public CarouselPaddingCalculator(int orientation, CarouselLayoutManager carouselLayoutManager, int mode) {
        super(orientation);
        this.mode = mode;
        this.carousel = carouselLayoutManager;
    }

    /**
     * Mode 0 subtracts getPaddingRight() from mWidth, so 1080 and 40 give 1040. Other modes return
     * mWidth unchanged.
     */
    public final int getParentRight() {
        switch(mode) {
            case 0:
                return this.carousel.mWidth - this.carousel.getPaddingRight();
            default:
                return this.carousel.mWidth;
        }
    }

    /**
     * Mode 0 returns mHeight unchanged. Other modes subtract getPaddingBottom(), so 600 and 24
     * give 576.
     */
    public final int getParentBottom() {
        switch(mode) {
            case 0:
                return this.carousel.mHeight;
            default:
                return this.carousel.mHeight - this.carousel.getPaddingBottom();
        }
    }
}
