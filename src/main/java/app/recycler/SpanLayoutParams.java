/*
 * Item layout parameters that add a span index and span size. Only the width-and-height
 * constructor sets them, to -1 and 0; the other constructors leave both at the int default of 0.
 */
package app.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SpanLayoutParams extends ItemLayoutParams {
    public int spanIndex;
    public int spanSize;

    public SpanLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanLayoutParams(int width, int height) {
        super(width, height);
        spanIndex = -1;
        spanSize = 0;
    }

    public SpanLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public SpanLayoutParams(android.view.ViewGroup.LayoutParams source) {
        super(source);
    }
}
