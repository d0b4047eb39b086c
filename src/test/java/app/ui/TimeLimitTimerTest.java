/*
 * Checks the connection countdown shared by SocksVPNService and MainActivity, through
 * TimerHolder.instance and the "timer" value in AppPreferences. The static fields
 * (TimerHolder.instance, isRunning, timerActive) are cleared by hand before each test. Time is
 * moved by idling the paused main looper for a set number of milliseconds, so the countdown's
 * posted ticks run on simulated time. The shown and stored values trail the countdown by one tick.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.result.AppPreferences;

import com.zaltefen.proxy.activity.MainActivity;
import com.zaltefen.proxy.service.SocksVPNService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The time limit counts down while connected, is kept across starts and runs out.
@RunWith(RobolectricTestRunner.class)
public class TimeLimitTimerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences settings;

    @Before
    public void resetCountdown() {
        TimerHolder.instance = null;
        SocksVPNService.isRunning = false;
        SocksVPNService.timerActive = false;
        settings = new AppPreferences(app);
    }

    private Intent intent(String action) {
        return new Intent(app, SocksVPNService.class).setAction(action);
    }

    private ServiceController<SocksVPNService> start() {
        // Builds the service with a start intent and delivers one start command with id 1.
        return Robolectric.buildService(SocksVPNService.class, intent("start")).create().startCommand(0, 1);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countdownShowsAndStoresTimeLeftThenStopsAndTheDialogGrantsAMinute() {
        // Five seconds are left before the service starts.
        settings.putLong("timer", 5000L);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceController<SocksVPNService> service = start();

        idle(1000);
        // The values trail by one tick: 1 s in, the view still reads the full 00:05; 3 s in it
        // reads 00:03 and 3000 ms are stored, the value after the tick at 2 s.
        assertEquals("00:05", main.get().timeLeftView.getText().toString());
        assertTrue(SocksVPNService.timerActive);
        idle(2000);
        assertEquals("00:03", main.get().timeLeftView.getText().toString());
        assertEquals(3000L, settings.getLong("timer", 0L));
        // With 3 s still stored, the service keeps running.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Two more seconds reach the end of the five: the service stops itself, shows the "No time
        // left" toast, clears timerActive and stores less than 3000 ms.
        idle(2000);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("No time left", ShadowToast.getTextOfLatestToast());
        assertFalse(SocksVPNService.timerActive);
        assertTrue(settings.getLong("timer", 0L) < 3000L);

        // Pausing and resuming the activity brings up the out-of-time dialog; its positive button
        // stores 60000 ms, one minute, and the VPN stays not running.
        main.pause().resume();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000L, settings.getLong("timer", 0L));
        assertFalse(SocksVPNService.isRunning);
    }

    @Test
    public void nextStartGoesOnFromTheStoredTimeNotFifteenMinutes() {
        // No timer is stored here, so the countdown starts from 15 minutes, 900000 ms.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ServiceController<SocksVPNService> first = start();
        idle(2500);
        // A stop command with id 2 goes to the same service, which is then destroyed; 2.5 s in,
        // the ticks at 1 s and 2 s have taken 900000 down to 898000.
        first.withIntent(intent("stop")).startCommand(0, 2).destroy();
        // The update of the tick at 2 s runs a second later, after the stop.
        idle(1000);
        assertEquals(898000L, settings.getLong("timer", 0L));

        // The new start must read 898000 back rather than 900000, and a second later the view
        // shows 14:58.
        start();
        assertEquals(898000L, TimerHolder.instance.timeLeft);
        idle(1000);
        assertEquals("14:58", main.get().timeLeftView.getText().toString());
    }
}
