// Stand-in for Material Components' dropdown menu end icon delegate (library not served here).
package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.ui.ClickHandler;

public final class DropdownMenuEndIconDelegate {
    public final AutoCompleteTextView list;

    // Clicking the end icon opens or closes the list through ClickHandler's action 3.
    public DropdownMenuEndIconDelegate(AutoCompleteTextView list, View endIcon) {
        this.list = list;
        endIcon.setOnClickListener(new ClickHandler(3, this));
    }

    public final void showHideDropdown() {
        if (list.isPopupShowing()) {
            list.dismissDropDown();
        } else {
            list.showDropDown();
        }
    }
}
