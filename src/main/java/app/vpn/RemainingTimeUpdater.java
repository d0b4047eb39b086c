/*
 * Applies one countdown tick: saves the time left, sets the service's static flag and updates the
 * main screen if one exists.
 */
package app.vpn;

import com.zaltefen.proxy.activity.MainActivity;
import com.zaltefen.proxy.service.SocksVPNService;

/**
 * Runs on each countdown tick: stores the time left as "timer", so the next start goes on from it,
 * marks the countdown active and shows the time left on the main screen.
 */
public final class RemainingTimeUpdater implements Runnable {
    public final SocksVPNService service;
    public final long millisLeft;

    public RemainingTimeUpdater(SocksVPNService service, long millisLeft) {
        this.service = service;
        this.millisLeft = millisLeft;
    }

    @Override
    public final void run() {
        // Written on every tick, so the stored value is at most one tick behind the countdown.
        service.preferences.putLong("timer", millisLeft);
        SocksVPNService.timerActive = true;
        // The static field is read once, so a screen destroyed between the check and the call
        // can't cause a null dereference.
        MainActivity activity = MainActivity.current;
        if (activity != null) {
            activity.showTimeLeft(millisLeft);
        }
    }
}
