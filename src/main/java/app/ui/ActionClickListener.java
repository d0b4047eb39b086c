/*
 * Handles a dialog button click by one of two actions, picked by the action code given at
 * construction, with target cast to the type that action needs. Code 0 stores 60000 ms (one
 * minute) under "timer" and sets SocksVPNService.isRunning to false. Any other code closes the
 * target activity.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.activity.result.AppPreferences;

import com.zaltefen.proxy.service.SocksVPNService;
import com.rohitss.uceh.UCEDefaultActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target must be of the type its code expects, or the cast throws ClassCastException.
        switch (action) {
            case 0:

                AppPreferences settings = (AppPreferences) target;
                settings.putLong("timer", 60000L);
                SocksVPNService.isRunning = false;
                break;
            default:

                UCEDefaultActivity activity = (UCEDefaultActivity) target;
                activity.close();
                break;
        }
    }
}
