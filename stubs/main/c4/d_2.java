// Stand-in for Material Components' clear text end icon delegate (library not served here).
package c4;

import android.view.View;
import android.widget.EditText;

import app.ui.ClickHandler;

public final class d_2 {
    public EditText i;
    public final View endIcon;

    // Clicking the end icon clears the field through ClickHandler's action 2.
    public d_2(EditText i, View endIcon) {
        this.i = i;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new ClickHandler(2, this));
        q();
    }

    // The end icon shows only while there is text to clear.
    public final void q() {
        endIcon.setVisibility(i.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
