// Stand-in for Material Components' password toggle end icon delegate (library not served here).
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.ui.ClickHandler;

public final class PasswordToggleEndIconDelegate {
    public EditText editText;
    public final CompoundButton endIcon;

    // Clicking the end icon toggles masking through ClickHandler's password branch.
    public PasswordToggleEndIconDelegate(EditText editText, CompoundButton endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClickHandler(-1, this));
        refreshIconState();
    }

    // The end icon is checked while the password shows in plain text.
    public final void refreshIconState() {
        endIcon.setChecked(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
