/*
 * When the dialog button is pressed, stores the switch state and the text of both DNS inputs under
 * "custom_dns", "primary_dns" and "secondary_dns". The inputs are saved even when the switch is
 * off, so the typed addresses are kept when custom DNS is turned off.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.activity.result.AppPreferences;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

public final class DnsSaveListener implements DialogInterface.OnClickListener {
    public final AppPreferences settings;
    public final MaterialSwitch customDnsSwitch;
    public final TextInputEditText primaryDnsInput;
    public final TextInputEditText secondaryDnsInput;

    public DnsSaveListener(AppPreferences settings, MaterialSwitch customDnsSwitch, TextInputEditText primaryDnsInput, TextInputEditText secondaryDnsInput) {
        this.settings = settings;
        this.customDnsSwitch = customDnsSwitch;
        this.primaryDnsInput = primaryDnsInput;
        this.secondaryDnsInput = secondaryDnsInput;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean checked = customDnsSwitch.isChecked();
        // The switch state is written straight through the preferences editor and applied. The two
        // strings go through putString.
        settings.editor.putBoolean("custom_dns", checked).apply();
        settings.putString("primary_dns", primaryDnsInput.getText().toString());
        settings.putString("secondary_dns", secondaryDnsInput.getText().toString());
    }
}
