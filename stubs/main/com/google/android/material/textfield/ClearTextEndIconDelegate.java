// Stand-in for Material Components' clear text end icon delegate (library not served here).
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

import app.ui.ClickHandler;

public final class ClearTextEndIconDelegate {
    public EditText editText;
    public final View endIcon;

    // Clicking the end icon clears the field through ClickHandler's action 2.
    public ClearTextEndIconDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClickHandler(2, this));
        refreshIconState();
    }

    // The end icon shows only while there is text to clear.
    public final void refreshIconState() {
        // Ignores focus, which the library also requires before showing it.
        endIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
