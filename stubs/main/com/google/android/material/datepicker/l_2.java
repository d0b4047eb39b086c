// Stand-in for Material Components' MaterialDatePicker input mode toggle (library not served here).
package com.google.android.material.datepicker;

public final class l_2 {
    // The text input mode; 0 is the calendar.
    public static final int D0 = 1;
    public int inputMode;

    // Switches between the calendar and text input.
    public final void I() {
        inputMode = inputMode == D0 ? 0 : D0;
    }
}
