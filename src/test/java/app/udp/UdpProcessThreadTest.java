/*
 * Starts the VPN service with a chosen server and watches the main activity's status line for the
 * outcome of launching the client process. The cases are success, wrong credentials, an unusable
 * port and a missing binary. Setup points the native library folder at a prepared directory and
 * starts a local server with a known secret. Only then does it build the activity and attach a
 * watcher that records each status text. Teardown stops the VPN if it is still running, waits for
 * the service's worker thread and closes the server.
 */
package app.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.result.AppPreferences;

import com.zaltefen.proxy.activity.MainActivity;
import com.zaltefen.proxy.service.SocksVPNService;

import hysteria.HysteriaServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The service runs the hysteria client stand-in against a local server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UdpProcessThreadTest {
    Application app;
    HysteriaServer server;
    MainActivity activity;
    ServiceController<SocksVPNService> service;
    // Every text the status line showed, in order.
    final List<String> statuses = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What Android does on install: the client lies in the native library folder.
        app.getApplicationInfo().nativeLibraryDir = new File("stubs/native").getAbsolutePath();
        // Port 0 lets the server choose a free port, read back later as server.port; the second
        // argument is the auth it accepts.
        server = new HysteriaServer(0, "secret");
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.statusView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                statuses.add(s.toString());
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            // Captured before stopping because it is joined after the stop below.
            UdpProcessThread thread = service.get().udpThread;
            // Stopping kills the client process.
            if (!shadowOf(service.get()).isStoppedBySelf()) {
                service.get().stopVpn();
            }
            if (thread != null) {
                // Waits up to ten seconds so the client has exited before the server closes and
                // the next test starts.
                thread.join(10000);
            }
        }
        server.close();
    }

    // Selects a server as the list does and connects to it.
    void connect(String port, String auth) {
        AppPreferences settings = new AppPreferences(app);
        settings.putString("selected_udp_host", "localhost");
        settings.putString("selected_udp_ip", "127.0.0.1");
        settings.putString("selected_udp_port", port);
        settings.putString("selected_udp_obfs", "obfs-key");
        settings.putString("selected_udp_auth", auth);
        Intent intent = new Intent(app, SocksVPNService.class).setAction("start");
        // Delivers the start intent with flags 0 and start id 1 after create, as the system would.
        service = Robolectric.buildService(SocksVPNService.class, intent).create().startCommand(0, 1);
    }

    // Idles the main looper until the status line has shown text (bounded: the client is a JVM).
    void awaitStatus(String text) throws InterruptedException {
        // 600 rounds of 50 ms allow about 30 seconds, and the looper is idled each round because
        // status updates are posted to the main thread.
        for (int i = 0; i < 600 && !statuses.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // On failure, the message lists every status seen.
        assertTrue(statuses.toString(), statuses.contains(text));
    }

    @Test
    public void matchingAuthConnectsAndRemovesTheConfig() throws Exception {
        connect(String.valueOf(server.port), "secret");
        awaitStatus("Connected");
        assertEquals("Connected", activity.statusView.getText().toString());
        // The config written for the client no longer exists once the connection is up.
        assertFalse(new File(app.getFilesDir(), "hysteria.conf").exists());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void wrongAuthFailsAndStopsTheVpn() throws Exception {
        connect(String.valueOf(server.port), "wrong");
        // The authentication error appears before the final Disconnected, and the service then
        // stops itself.
        awaitStatus("Authentication failed");
        awaitStatus("Disconnected");
        assertEquals("Disconnected", activity.statusView.getText().toString());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void unparsableConfigIsReported() throws Exception {
        // A non-numeric port cannot be parsed, so the error is shown and the service stops itself.
        connect("not-a-port", "secret");
        awaitStatus("Invalid UDP config");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void missingBinaryIsReportedLast() throws Exception {
        // Points the library folder at the cache directory, where the client binary does not
        // exist.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        connect(String.valueOf(server.port), "secret");
        awaitStatus("UDP binary not found");
        // The final status text is still this message, so nothing later overwrote it.
        assertEquals("UDP binary not found", activity.statusView.getText().toString());
    }
}
