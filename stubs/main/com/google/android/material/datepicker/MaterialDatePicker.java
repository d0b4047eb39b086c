// Stand-in for Material Components' MaterialDatePicker input mode toggle (library not served here).
package com.google.android.material.datepicker;

public final class MaterialDatePicker {
    public static final int INPUT_MODE_CALENDAR = 0;
    public static final int INPUT_MODE_TEXT = 1;
    public int inputMode;

    // Switches between the calendar and text input.
    public final void toggleInputMode() {
        inputMode = inputMode == INPUT_MODE_TEXT ? INPUT_MODE_CALENDAR : INPUT_MODE_TEXT;
    }
}
