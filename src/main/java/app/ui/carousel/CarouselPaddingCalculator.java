package app.ui.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Derives padding from the carousel's n and o; mode decides which side subtracts an inset.
 */
public final class CarouselPaddingCalculator extends PaddingCalculatorBase {
    public final CarouselLayoutManager carousel;
    public final int mode;

    public CarouselPaddingCalculator(int size, CarouselLayoutManager carouselLayoutManager, int mode) {
        super(size);
        this.mode = mode;
        this.carousel = carouselLayoutManager;
    }

    /**
     * Mode 0 subtracts D() from n, so n 1080 and D() 40 give 1040. Other modes return n unchanged.
     */
    public final int getEndPadding() {
        switch(mode) {
            case 0:
                return this.carousel.n - this.carousel.D();
            default:
                return this.carousel.n;
        }
    }

    /**
     * Mode 0 returns o unchanged. Other modes subtract B(), so o 600 and B() 24 give 576.
     */
    public final int getStartPadding() {
        switch(mode) {
            case 0:
                return this.carousel.o;
            default:
                return this.carousel.o - this.carousel.B();
        }
    }
}
