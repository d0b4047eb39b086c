package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import c4.u_2;

/**
 * The action decides the target's type. A mismatched pair throws ClassCastException on click.
 */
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
            // Toggles between masked and plain text. The cursor is put back because changing the
            // transformation can move it; getSelectionEnd gives -1 when there is no selection, so
            // nothing is restored then.
            default:

                u_2 togglePasswordAction = (u_2) target;

                TextView textView;
                if ((textView = togglePasswordAction.f) != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    textView = togglePasswordAction.f;
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        togglePasswordAction.f.setTransformationMethod(null);
                    } else {
                        togglePasswordAction.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        togglePasswordAction.f.setSelection(selectionEnd);
                    }
                    togglePasswordAction.q();
                }

                break;
            case 0:

                dialog.AppDialog dialog = (dialog.AppDialog) target;
                dialog.dismiss();
                break;
            case 1:

                com.google.android.material.datepicker.l_2 datePicker = (com.google.android.material.datepicker.l_2) target;
                int ignored = com.google.android.material.datepicker.l_2.D0;
                datePicker.I();
                throw null;
            case 2:

                // Clears the text in place. q runs only when an edit text is attached.
                c4.d_2 clearTextAction = (c4.d_2) target;

                EditText editText = clearTextAction.i;
                if (editText != null) {
                    Editable editableText = editText.getText();
                    if (editableText != null) {
                        editableText.clear();
                    }
                    clearTextAction.q();
                }
                break;
            case 3:

                c4.k_2 adapter = (c4.k_2) target;
                adapter.u();
                break;
        }
    }
}
