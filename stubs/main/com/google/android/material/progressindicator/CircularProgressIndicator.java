// Stand-in for Material Components' CircularProgressIndicator (library not served here): an
// indeterminate spinner.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
