/*
 * Counts down the time left, ticking every second, and reports to the SocksVPNService held in the
 * shared TimerHolder. On each tick it schedules a RemainingTimeUpdater with the time left, posted
 * one second later. When the count ends, it stops the VPN, shows a "no time left" toast and sets
 * the service's static timerActive and isRunning flags. Ticks and the finish do nothing while the
 * holder has no service.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

import app.core.WrappedTask;
import app.util.UiTaskScheduler;
import app.vpn.RemainingTimeUpdater;

import com.zaltefen.proxy.R;
import com.zaltefen.proxy.service.SocksVPNService;

public final class TimeLimitTimer extends CountDownTimer {
    public final TimerHolder owner;

    public TimeLimitTimer(TimerHolder owner, long timeLeft) {
        super(timeLeft, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        TimerListener listener = owner.service;

        if (listener != null) {
            // The listener must be a SocksVPNService, or the cast throws ClassCastException.
            SocksVPNService service = (SocksVPNService) listener;
            service.stopVpn();

            Toast.makeText(service, service.getString(R.string.no_time_left), Toast.LENGTH_LONG).show();
            SocksVPNService.timerActive = false;
            SocksVPNService.isRunning = true;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TimerListener listener = owner.service;

        if (listener != null) {
            SocksVPNService service = (SocksVPNService) listener;
            // Each tick creates a new scheduler and posts one task on that scheduler's handler.
            UiTaskScheduler scheduler = new UiTaskScheduler();
            WrappedTask task = scheduler.wrap(new RemainingTimeUpdater(service, millisUntilFinished));
            scheduler.handler.postDelayed(task, 1000L);
        }

    }
}
