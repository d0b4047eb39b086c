// The start: Robolectric stands in for the Android device. This runs App and MainActivity with
// native graphics and does the host's part only: it serves stubs/servers.json on this machine for
// the app's own download (the servers_url setting), runs the hysteria server stand-in for the
// first server, points nativeLibraryDir at the client stand-in, allows the VPN in the system's
// dialog and runs the service that the app starts. It writes target/screen.png and prints the
// screen's texts. Run it with the README's start command.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.proxy.R;
import com.zaltefen.proxy.activity.MainActivity;
import com.zaltefen.proxy.service.SocksVPNService;

import dialog.AppDialog;

import hysteria.HysteriaServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String servers = new String(Files.readAllBytes(new File("stubs/servers.json").toPath()), "UTF-8");
        JSONObject first = new JSONArray(servers).getJSONObject(0);
        HysteriaServer hysteria = new HysteriaServer(Integer.parseInt(first.getString("port")), first.getString("auth"));
        hysteria.start();
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody(servers));
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("servers_url", web.url("/servers.json").toString()).commit();
        app.getApplicationInfo().nativeLibraryDir = new File("stubs/native").getAbsolutePath();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        await(() -> dialog.binding.message.getText().toString().equals(activity.getString(R.string.download_complete)));
        dialog.binding.actionButton.performClick();
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.server_list);
        list.getChildAt(0).performClick();
        idle();

        activity.findViewById(R.id.connect).performClick();
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, null);
        Intent start = shadowOf(activity).getNextStartedService();
        SocksVPNService service = Robolectric.buildService(SocksVPNService.class, start).create().startCommand(0, 1).get();
        await(() -> activity.statusView.getText().toString().equals("Connected"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(screen);
        service.stopVpn();
        hysteria.close();
        web.shutdown();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Idles the main looper until the condition holds, for at most 30 seconds.
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen did not get there in time");
        }
    }

    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
