/*
 * Runs MainActivity against a local MockWebServer whose URL is stored in the servers_url
 * preference before each test, then waits on the message of the download's AppDialog. A served
 * list ends in "Download complete" and a saved configs/servers.json, and after the button is
 * pressed the adapter shows one row per server. A 404 or a server that is shut down ends in
 * "Failed to download resources" with no file saved, and the button then closes the dialog and
 * starts MainActivity again. The static AdServer.noFill is reset after every test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import client.AdServer;
import com.zaltefen.proxy.R;
import com.zaltefen.proxy.activity.MainActivity;
import dialog.AppDialog;

import java.io.File;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerDownloadTest {
    static final String SERVERS = "[{\"name\":\"A\",\"host\":\"a.local\",\"ip\":\"127.0.0.1\",\"port\":\"8443\",\"obfs\":\"o\",\"auth\":\"p\",\"icon\":\"a.png\"},"
            + "{\"name\":\"B\",\"host\":\"b.local\",\"ip\":\"127.0.0.1\",\"port\":\"8444\",\"obfs\":\"o\",\"auth\":\"p\",\"icon\":\"b.png\"}]";

    MockWebServer server = new MockWebServer();

    @Before
    public void pointServersUrlHere() throws Exception {
        // Port 0 lets the server pick a free port, which is then written into the preference URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // commit() returns once the value is written, so the URL is in place before any activity
        // is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servers_url", "http://127.0.0.1:" + server.getPort() + "/servers.json").commit();
    }

    @After
    public void stop() throws Exception {
        // noFill is static, so it is set back here or it would carry into later tests.
        AdServer.noFill = false;
        server.shutdown();
    }

    // Runs the main thread until the download's dialog shows the message, for at most 10 s.
    static AppDialog waitFor(String message) throws InterruptedException {
        // The most recently shown dialog is taken as the download's dialog, so it must already be
        // showing when this is called.
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        // At most 200 rounds of 50 ms sleep bound the wait; each round idles the main looper so
        // that results posted from the download's thread get to run.
        for (int i = 0; i < 200 && !dialog.binding.message.getText().toString().equals(message); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out, this fails and shows the last message seen.
        assertEquals(message, dialog.binding.message.getText().toString());
        return dialog;
    }

    @Test
    public void firstStartDownloadsTheListAndShowsItAfterOk() throws Exception {
        server.enqueue(new MockResponse().setBody(SERVERS));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is still empty right after setup, while the download is pending.
        assertEquals(0, activity.adapter.getItemCount());
        AppDialog dialog = waitFor("Download complete");
        // The request path confirms that the activity fetched the URL taken from the preference.
        assertEquals("/servers.json", server.takeRequest().getPath());
        assertTrue(new File(activity.getFilesDir(), "configs/servers.json").isFile());

        dialog.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Both entries of SERVERS appear only after the button is pressed.
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void aFailedDownloadSaysSoAndItsButtonStartsTheScreenAnew() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDialog dialog = waitFor("Failed to download resources");
        assertFalse(new File(activity.getFilesDir(), "configs/servers.json").exists());

        dialog.binding.actionButton.performClick();
        // This is checked without idling the looper, so this button must dismiss the dialog at
        // once.
        assertFalse(dialog.isShowing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerIsAFailedDownload() throws Exception {
        // Shutting the server before the activity starts makes the connection fail, which must
        // give the same message as a 404.
        server.shutdown();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("Failed to download resources");
    }

    @Test
    public void withNoAppOpenAdTheDownloadStillCompletes() throws Exception {
        AdServer.noFill = true;
        server.enqueue(new MockResponse().setBody(SERVERS));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("Download complete");
    }

    @Test
    public void updateServersReplacesTheList() throws Exception {
        server.enqueue(new MockResponse().setBody(SERVERS));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("Download complete").binding.actionButton.performClick();
        // Cutting SERVERS at B's object and putting "[" in front leaves a JSON array holding B
        // alone, so the list must drop from 2 rows to 1.
        server.enqueue(new MockResponse().setBody("[" + SERVERS.substring(SERVERS.indexOf("{\"name\":\"B\""))));
        activity.findViewById(R.id.update_servers).performClick();
        // The second download shows its own dialog, which waitFor picks up again as the latest
        // one.
        waitFor("Download complete").binding.actionButton.performClick();
        assertEquals(1, activity.adapter.getItemCount());
    }
}
