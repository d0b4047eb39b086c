/*
 * Enables both DNS inputs while the switch is checked and disables them while it is unchecked, so
 * the addresses can be edited only with custom DNS on.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;

public final class DnsFieldToggler implements CompoundButton.OnCheckedChangeListener {
    public final TextInputEditText primaryInput;
    public final TextInputEditText secondaryInput;
    
    public DnsFieldToggler(TextInputEditText primaryInput, TextInputEditText secondaryInput) {
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        primaryInput.setEnabled(isChecked);
        secondaryInput.setEnabled(isChecked);
    }
}
