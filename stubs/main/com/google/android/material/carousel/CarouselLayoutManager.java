// Stand-in for Material Components' CarouselLayoutManager (library not served here): the list's
// row layout with a carousel orientation, a padding helper (orientationHelper), and keyline debug
// drawing.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.LayoutManager;
import app.ui.carousel.CarouselDebugDecoration;
import app.ui.carousel.CarouselPaddingCalculator;

public class CarouselLayoutManager extends LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;
    public final CarouselPaddingCalculator orientationHelper;
    public final CarouselDebugDecoration debugDecoration = new CarouselDebugDecoration();

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
        this.orientationHelper = new CarouselPaddingCalculator(orientation, this, orientation);
    }

    public boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    // Debug drawing on: the list draws the keylines with the debug decoration.
    public void setDebuggingEnabled(RecyclerView recyclerView, boolean enabled) {
        recyclerView.removeItemDecoration(debugDecoration);
        if (enabled) {
            recyclerView.addItemDecoration(debugDecoration);
        }
    }
}
