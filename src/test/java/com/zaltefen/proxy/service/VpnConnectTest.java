/*
 * Exercises SocksVPNService and MainActivity through ShadowVpnServiceBuilder, which keeps the last
 * VPN builder's addresses, routes, MTU, DNS servers and tunnel descriptor. The main test starts
 * from a servers.json written into configs. It picks the second row, grants the system VPN
 * consent, replays the start intent into a service and checks the foreground notification and the
 * tunnel, then goes back out through the stop intent. Other tests cover custom DNS routes, a
 * second start command and the DNS settings dialog. The helpers turn route strings into counts of
 * IPv4 addresses, so a test can check that the routes cover the whole space except one given
 * address.
 */
package com.zaltefen.proxy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.proxy.R;
import com.zaltefen.proxy.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import shadows.ShadowVpnServiceBuilder;

@RunWith(RobolectricTestRunner.class)
public class VpnConnectTest {

    /**
     * These are the default preferences of the Robolectric application, where the tests place the
     * selected server and DNS settings the service is expected to use.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    // Addresses covered by the routes; fails when a route covers the given address (if any).
    static long routedCount(String missing) {
        long total = 0;
        long skip = missing == null ? -1 : ip(missing);
        for (String route : ShadowVpnServiceBuilder.last.routes) {
            String[] parts = route.split("/");
            long size = 1L << (32 - Integer.parseInt(parts[1]));
            long first = ip(parts[0]);
            // Fails, naming the route, when the range [first, first + size) holds the left-out
            // address.
            assertFalse(route, skip >= first && skip < first + size);
            total += size;
        }
        return total;
    }

    static long ip(String dotted) {
        long value = 0;
        for (String part : dotted.split("\\.")) value = value << 8 | Integer.parseInt(part);
        return value;
    }

    static Intent action(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), SocksVPNService.class).setAction(name);
    }

    @Test
    public void connectChoosesServerRunsVpnAndDisconnectStopsIt() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "configs");
        dir.mkdirs();
        Files.write(new File(dir, "servers.json").toPath(), ("[{\"name\":\"Alpha\",\"ip\":\"127.0.0.2\"},"
                + "{\"name\":\"Beta\",\"ip\":\"127.0.0.1\",\"port\":\"4433\"}]").getBytes("UTF-8"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.server_list)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button connect = (Button) activity.findViewById(R.id.connect);
        connect.performClick();
        // The user allows the VPN in the system's dialog.
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK for the consent intent makes the activity start the service with the
        // start action.
        shadowOf(activity).receiveResult(permission, android.app.Activity.RESULT_OK, null);
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals("start", start.getAction());
        // The button shows disconnect as soon as the start intent is sent.
        assertEquals(activity.getString(R.string.disconnect), connect.getText().toString());

        // The started intent is replayed into a newly built service, because Robolectric does not
        // run started services by itself.
        ServiceController<SocksVPNService> controller = Robolectric.buildService(SocksVPNService.class, start).create().startCommand(0, 1);
        SocksVPNService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertSame(service.foregroundNotification, notification);
        // The notification's title is the chosen server's name.
        assertEquals("Beta", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to open the application", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        ShadowVpnServiceBuilder device = ShadowVpnServiceBuilder.last;
        assertEquals(1, device.addresses.size());
        // Exactly one private address is expected, whichever of the four ranges the service picks.
        assertTrue(device.addresses.toString(), Arrays.asList("10.0.0.1/8", "172.16.0.1/12", "192.168.0.1/16", "169.254.1.1/24").contains(device.addresses.get(0)));
        assertEquals(1500, device.mtu);
        // Every IPv4 address but the server's.
        assertEquals((1L << 32) - 1, routedCount("127.0.0.1"));
        // With custom_dns unset, no DNS server is added.
        assertTrue(device.dnsServers.isEmpty());
        // The signature check keeps tun2socks from starting here.
        assertEquals(Thread.State.NEW, service.tun2socksThread.getState());

        // A second click on the same button sends the stop intent and brings back the connect
        // label.
        connect.performClick();
        Intent stop = shadowOf(activity).getNextStartedService();
        assertEquals("stop", stop.getAction());
        assertEquals(activity.getString(R.string.connect), connect.getText().toString());
        // The stop intent goes to the same service as start id 2; it must drop the tunnel, close
        // its descriptor and stop the service.
        controller.withIntent(stop).startCommand(0, 2);
        assertNull(service.tunInterface);
        assertFalse(device.tun.getFileDescriptor().valid());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // The DNS servers are set and kept in the tunnel even where the server's /32 excludes one.
    @Test
    public void customDnsAddsAndRoutesBothServers() {
        prefs().edit().putString("selected_udp_ip", "127.0.0.1").putBoolean("custom_dns", true)
                .putString("primary_dns", "127.0.0.1").putString("secondary_dns", "127.0.0.3").commit();
        SocksVPNService service = Robolectric.buildService(SocksVPNService.class, action("start")).create().startCommand(0, 1).get();
        ShadowVpnServiceBuilder device = ShadowVpnServiceBuilder.last;
        assertEquals(Arrays.asList("127.0.0.1", "127.0.0.3"), device.dnsServers);
        assertTrue(device.routes.contains("127.0.0.1/32"));
        assertEquals(1L << 32, routedCount(null));
        // The DNS thread must have been started.
        assertTrue(service.dnsThread.getState() != Thread.State.NEW);
        // stopVpn is called directly to end the service started here.
        service.stopVpn();
    }

    // A second start leaves one countdown, so a stop cancels it and the time never runs out.
    @Test
    public void secondStartKeepsOneCountdown() {
        // isRunning is static, so it is cleared first.
        SocksVPNService.isRunning = false;
        ServiceController<SocksVPNService> controller = Robolectric.buildService(SocksVPNService.class, action("start")).create().startCommand(0, 1);
        // A second start command, id 2, goes to the same service.
        controller.startCommand(0, 2);
        controller.get().stopVpn();
        // Sixteen simulated minutes pass the 15-minute default; no out-of-time toast may appear,
        // so no countdown from the first start is still running after the stop.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(16));
        assertFalse(SocksVPNService.isRunning);
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
    }

    @Test
    public void dnsDialogShowsSettingsAndSavesTypedAddresses() {
        // custom_dns is on and a primary is set, while the secondary is left unset.
        prefs().edit().putBoolean("custom_dns", true).putString("primary_dns", "127.0.0.5").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.dns_settings).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Switch customDns = (Switch) dialog.findViewById(R.id.custom_dns);
        EditText primary = (EditText) dialog.findViewById(R.id.primary_dns);
        EditText secondary = (EditText) dialog.findViewById(R.id.secondary_dns);
        assertTrue(customDns.isChecked());
        assertEquals("127.0.0.5", primary.getText().toString());
        assertEquals("8.8.4.4", secondary.getText().toString());
        assertTrue(primary.isEnabled());

        // Turning the switch off disables both address fields at once.
        customDns.setChecked(false);
        assertFalse(primary.isEnabled() || secondary.isEnabled());
        // The disabled fields can still be changed from code, and the saved values show that their
        // text is stored even with custom DNS off, including an empty secondary.
        primary.setText("127.0.0.6");
        secondary.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("custom_dns", true));
        assertEquals("127.0.0.6", prefs().getString("primary_dns", null));
        assertEquals("", prefs().getString("secondary_dns", null));
    }
}
