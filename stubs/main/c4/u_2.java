// Stand-in for Material Components' password toggle end icon delegate (library not served here).
package c4;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.ui.ClickHandler;

public final class u_2 {
    public EditText f;
    public final CompoundButton endIcon;

    // Clicking the end icon toggles masking through ClickHandler's password branch.
    public u_2(EditText f, CompoundButton endIcon) {
        this.f = f;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClickHandler(-1, this));
        q();
    }

    // The end icon is checked while the password shows in plain text.
    public final void q() {
        endIcon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
