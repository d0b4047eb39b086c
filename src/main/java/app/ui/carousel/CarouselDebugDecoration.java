/*
 * Item decoration that draws one debug line for each entry in debugItems across a carousel's
 * content area. For each item, onDraw reads the layout manager's orientation and its
 * CarouselPaddingCalculator. In a horizontal carousel it draws a vertical line at x = 0; otherwise
 * it draws a horizontal line at y = 0. The far end of the line comes from getParentBottom or
 * getParentRight, and the mode decides which padding sets the near end.
 */
package app.ui.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.graphics.ColorEvaluator;
import app.recycler.ItemDecoration;

import com.zaltefen.proxy.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration {
    public final Paint paint = new Paint();
    public final List<DebugItem> debugItems = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        // These defaults apply only until the first onDraw, which replaces the stroke width from a
        // dimension resource and sets the colour for each item.
        paint.setStrokeWidth(5.0F);
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // The stroke width is read from resources on every draw, so it follows the resources of
        // the current RecyclerView.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for(DebugItem debugItem : debugItems) {
            paint.setColor(ColorEvaluator.evaluate(Color.MAGENTA, Color.BLUE, 0.0F));
            // The cast requires the RecyclerView to use a CarouselLayoutManager; any other layout
            // manager throws ClassCastException.
            boolean horizontal =
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).isHorizontal();
            int offset = 0;
            float startX, startY, endX, endY;
            // Horizontal draws (0, offset) to (0, getParentBottom()), and offset comes from
            // getPaddingTop() only when mode is not 0. Vertical draws (offset, 0) to
            // (getParentRight(), 0), and offset comes from getPaddingLeft() only when mode is 0.
            if(horizontal) {
                startX = 0.0F;
                CarouselPaddingCalculator helper =
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper;
                switch(helper.mode) {
                    case 0:
                        break;
                    default:
                        offset = helper.carousel.getPaddingTop();
                        break;
                }
                // For example, in mode 1 with paddingTop 16, mHeight 600 and paddingBottom 24, the
                // line runs from y = 16 to y = 576.
                startY = offset;
                endX = 0.0F;
                endY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).
                        orientationHelper.getParentBottom();
            }else {
                CarouselPaddingCalculator helper =
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).orientationHelper;
                switch(helper.mode) {
                    case 0:
                        offset = helper.carousel.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                // For example, in mode 0 with mWidth 1080, paddingLeft 40 and paddingRight 40, the
                // line spans x = 40 to x = 1040.
                startX = offset;
                startY = 0.0F;
                endX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).
                        orientationHelper.getParentRight();
                endY = 0.0F;
            }
            // Every line uses the single shared paint field, so the stroke width and colour set
            // above apply to this line.
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }
}
