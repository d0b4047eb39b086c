/*
 * Tests the server list on the main activity. Rows come from servers.json in the app's configs
 * folder. Clicking a row selects it, recolours the cards and stores the chosen server's fields in
 * default preferences. updateList replaces the shown items. The static writeServers helper is also
 * used by other tests to fill the list, and it must run before the activity is built because the
 * activity reads the file during setup.
 */
package app.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.proxy.R;
import com.zaltefen.proxy.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    // Writes configs/servers.json with servers "s0".."s(n-1)"; server 0 has an icon file.
    public static void writeServers(int n) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "configs");
        dir.mkdirs();
        JSONArray array = new JSONArray();
        for (int i = 0; i < n; i++) {
            array.put(new JSONObject().put("name", "s" + i).put("host", "h" + i + ".test").put("ip", "10.0.0." + i)
                    .put("port", "44" + i).put("obfs", "o" + i).put("auth", "a" + i).put("icon", i == 0 ? "s0.png" : "none.png"));
        }
        Files.write(new File(dir, "servers.json").toPath(), array.toString().getBytes("UTF-8"));
        // A real 4x4 PNG is written only for s0; the other servers name none.png, which is never
        // written, so they load without an icon.
        android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, "s0.png"))) {
            icon.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.server_list);
    }

    static ServerViewHolder row(RecyclerView list, int index) {
        return (ServerViewHolder) RecyclerView.getChildViewHolderInt(list.getChildAt(index));
    }

    static int cardColor(ServerViewHolder holder) {
        // Reads the card colour from its background drawable, which the selection logic sets to a
        // plain colour.
        return ((ColorDrawable) holder.cardView.getBackground()).getColor();
    }

    @Test
    public void showsServersAndClickSelectsRow() throws Exception {
        writeServers(3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        // With three servers every row fits, so the child index equals the adapter position
        // throughout this test.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("s" + i, row(list, i).nameView.getText().toString());
        }
        ArrayList servers = activity.configStore.getServers();
        assertNotNull(((model.UdpServerItem) servers.get(0)).icon);
        assertNull(((model.UdpServerItem) servers.get(1)).icon);
        Context ctx = activity;
        int selected = ctx.getColor(R.color.background_selected);
        int unselected = ctx.getColor(R.color.background_unselected);
        // Position 0 starts out selected.
        assertEquals(selected, cardColor(row(list, 0)));

        row(list, 1).itemView.performClick();
        // The click's effects are posted, so the looper is idled before checking them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(unselected, cardColor(row(list, 0)));
        assertEquals(selected, cardColor(row(list, 1)));
        assertEquals(ctx.getColor(R.color.universal_light_color), row(list, 1).nameView.getCurrentTextColor());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The stored position and all six fields come from the clicked server s1.
        assertEquals(1, prefs.getInt("udp_server_position", -1));
        assertEquals("s1", prefs.getString("selected_udp_server", null));
        assertEquals("h1.test", prefs.getString("selected_udp_host", null));
        assertEquals("10.0.0.1", prefs.getString("selected_udp_ip", null));
        assertEquals("441", prefs.getString("selected_udp_port", null));
        assertEquals("o1", prefs.getString("selected_udp_obfs", null));
        assertEquals("a1", prefs.getString("selected_udp_auth", null));
    }

    // The selection indexes the rows shown; with none selected, binding stores nothing.
    @Test
    public void selectionFollowsShownRowsAndNoneStoresNothing() throws Exception {
        writeServers(3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A one-item list holding only the third server, so row 0 now shows s2.
        ArrayList shown = new ArrayList();
        shown.add(activity.configStore.getServers().get(2));
        activity.adapter.updateList(shown);
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s2", prefs.getString("selected_udp_server", null));
        assertEquals("a2", prefs.getString("selected_udp_auth", null));

        // Clearing preferences and setting the selection to -1 before rebinding shows that binding
        // with no selection writes nothing back.
        prefs.edit().clear().commit();
        activity.adapter.selectedPosition = -1;
        activity.adapter.updateList(activity.configStore.getServers());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertNull(prefs.getString("selected_udp_server", null));
    }

    static model.UdpServerItem server(String name, String host) {
        model.UdpServerItem item = new model.UdpServerItem();
        item.name = name;
        item.host = host;
        // Empty strings for the fields these tests do not inspect.
        item.ip = item.port = item.obfs = item.auth = "";
        return item;
    }

    // Old A B C D, new D' A C' E: D moves to the front and changes, C changes in place, B goes,
    // E comes.
    @Test
    public void updateListShowsNewItems() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        // No configs folder: no servers.
        assertEquals(0, list.getChildCount());
        ArrayList old = new ArrayList();
        for (String name : new String[] {"A", "B", "C", "D"}) old.add(server(name, "x"));
        activity.adapter.updateList(old);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getChildCount());
        // D and C keep their names but change host from x to y, so they count as changed items; B
        // is absent and E is new.
        ArrayList fresh = new ArrayList();
        fresh.add(server("D", "y"));
        fresh.add(server("A", "x"));
        fresh.add(server("C", "y"));
        fresh.add(server("E", "x"));
        activity.adapter.updateList(fresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getChildCount());
        String[] expected = {"D", "A", "C", "E"};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], row(list, i).nameView.getText().toString());
            // Adapter positions match child order, so no stale positions are left after the moves.
            assertEquals(i, list.getAdapterPositionInRecyclerView(row(list, i)));
        }
    }
}
