/*
 * Handles a view click by one of five UI actions, picked by the action code, with target cast to
 * the type that code expects. Any code other than 0 to 3 toggles password visibility. Code 0
 * dismisses an AppDialog, 1 switches a date picker's input mode, 2 clears a text field and 3 shows
 * or hides a dropdown.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:

                PasswordToggleEndIconDelegate togglePasswordAction = (PasswordToggleEndIconDelegate) target;

                TextView textView;
                if ((textView = togglePasswordAction.editText) != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // put back afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    textView = togglePasswordAction.editText;
                    // If the text is masked by a PasswordTransformationMethod, removing it shows
                    // the text. Otherwise the password mask is applied.
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        togglePasswordAction.editText.setTransformationMethod(null);
                    } else {
                        togglePasswordAction.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is
                    // restored only for a real position.
                    if (selectionEnd >= 0) {
                        togglePasswordAction.editText.setSelection(selectionEnd);
                    }
                    togglePasswordAction.refreshIconState();
                }

                break;
            case 0:

                dialog.AppDialog dialog = (dialog.AppDialog) target;
                dialog.dismiss();
                break;
            case 1:

                MaterialDatePicker datePicker = (MaterialDatePicker) target;
                datePicker.toggleInputMode();
                throw null;
            case 2:

                // Clears the text in place. refreshIconState runs only when an edit text is attached.
                ClearTextEndIconDelegate clearTextAction = (ClearTextEndIconDelegate) target;

                EditText editText = clearTextAction.editText;
                if (editText != null) {
                    Editable editableText = editText.getText();
                    if (editableText != null) {
                        editableText.clear();
                    }
                    // The icon state is refreshed even when the field has no text to clear.
                    clearTextAction.refreshIconState();
                }
                break;
            case 3:

                DropdownMenuEndIconDelegate adapter = (DropdownMenuEndIconDelegate) target;
                // The same click shows the dropdown when it is hidden and hides it when it is
                // shown.
                adapter.showHideDropdown();
                break;
        }
    }
}
