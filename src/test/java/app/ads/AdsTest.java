/*
 * Drives the main activity under Robolectric to check the ad flows. The app-open ad is loaded at
 * start, shown on resume and replaced after it is dismissed. The more-time button's reward extends
 * a stored timer, and with no fill a dialog reports that the ad is not ready. The flag reader
 * follows a preferences file. Tests observe results by idling the main looper and then reading log
 * lines under one tag, shared preferences and started services.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.ads.client.FlagRegistry;
import app.ui.AdsInitializer;
import client.AdServer;
import client.FlagLoader;
import client.OpenAd;
import com.zaltefen.proxy.App;
import com.zaltefen.proxy.R;
import com.zaltefen.proxy.activity.MainActivity;
import com.zaltefen.proxy.service.SocksVPNService;
import dialog.AppDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void serveAgain() {
        // Static fields outlive each test's app instance, so later tests would otherwise see no
        // fill or a running timer.
        AdServer.noFill = false;
        SocksVPNService.timerActive = false;
    }

    /**
     * Runs every task queued on the paused main looper, so posted ad callbacks and UI updates
     * finish before assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact-match messages under the AppOpenAdManager tag; tests compare counts before and
     * after an action because startup may already have logged some of them.
     */
    private static int logged(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAdManager")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }

    @Test
    public void appOpenAdLoadsAtStartShowsOnResumeAndReloadsAfterClosing() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AppOpenAdManager manager = ((App) RuntimeEnvironment.getApplication()).appOpenAdManager;
        OpenAd held = manager.ad;
        assertNotNull(held);
        assertTrue(logged("onAdLoaded.") >= 1);
        // Baseline, since setup may already have shown the ad once.
        int shown = logged("onAdShowedFullScreenContent.");

        // Pausing and resuming is the return to the app that triggers one show; the dismissal and
        // the reload both finish within the following idle.
        controller.pause().resume();
        idle();
        assertEquals(shown + 1, logged("onAdShowedFullScreenContent."));
        assertTrue(logged("onAdDismissedFullScreenContent.") >= 1);
        assertFalse(manager.showing);
        assertNotNull(manager.ad);
        // A different instance shows the ad was reloaded after closing rather than kept.
        assertNotSame(held, manager.ad);
    }

    @Test
    public void rewardAddsTwelveHoursAndUpdatesARunningCountdown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // 900000 ms is left on the timer; adding twelve hours (43200000 ms) gives the expected
        // 44100000.
        prefs.edit().putLong("timer", 900000L).commit();
        // Marks the countdown as running, so the reward also notifies the service.
        SocksVPNService.timerActive = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.more_time).performClick();
        idle();
        long after = System.currentTimeMillis();

        assertEquals(44100000L, prefs.getLong("timer", 0));
        long deadline = prefs.getLong("rewarded_duration", 0);
        // The rewarded deadline is five minutes (300000 ms) after the click, bounded by clock
        // readings taken before and after it.
        assertTrue(deadline >= before + 300000 && deadline <= after + 300000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The running countdown learns of the new time through a service started with the update
        // action.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("update", update.getAction());
    }

    @Test
    public void withNoAdTheDialogSaysNotReadyAndItsButtonClosesIt() {
        // Makes the ad server return no ad, so the rewarded ad never loads.
        AdServer.noFill = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.more_time).performClick();
        idle();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rewarded ad not ready", dialog.binding.message.getText().toString());
        // The -1 default comes back, so the timer was never written and no time was granted.
        assertEquals(-1L, PreferenceManager.getDefaultSharedPreferences(activity).getLong("timer", -1L));
        dialog.binding.actionButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theReaderGivesTheFlagSetInGoogleAdsFlags() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The SDK starts once per process; each test here is a new app in the same process.
        FlagRegistry.instance.reader.initialized = false;
        // Must follow the reset above; it sets up the reader that the assertions below consult.
        new AdsInitializer(app).call();
        SharedPreferences flags = app.getSharedPreferences("google_ads_flags", 0);
        // A missing key reads as FALSE, not null, and removing the key later restores that
        // default.
        assertEquals(Boolean.FALSE, FlagRegistry.instance.reader.read(FlagLoader.appOpenFlag));
        // Commit writes synchronously to the same named file the reader uses, so the next read
        // sees the change.
        flags.edit().putBoolean(FlagLoader.appOpenFlag.flagName, true).commit();
        assertEquals(Boolean.TRUE, FlagRegistry.instance.reader.read(FlagLoader.appOpenFlag));
        flags.edit().remove(FlagLoader.appOpenFlag.flagName).commit();
        assertEquals(Boolean.FALSE, FlagRegistry.instance.reader.read(FlagLoader.appOpenFlag));
    }
}
