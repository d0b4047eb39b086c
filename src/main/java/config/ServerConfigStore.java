/*
 * Loads the server list or compares two server lists, depending on which constructor built it.
 * getServers casts source to Context, so it works only on an instance built from a Context.
 * areItemsSame and areContentsSame read owner, so they work only on an instance built from an
 * adapter and a list.
 */
package config;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import model.UdpServerItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two roles. Built from a Context: the servers stored in configs/servers.json. Built from an
 * adapter and a new list: the diff callback that compares the adapter's rows (owner) with the new
 * list (source); a server is the same item under the same name.
 */
public final class ServerConfigStore {
    /**
     * Null for the Context role, and the adapter in the diff role.
     */
    public final Object owner;
    /**
     * The Context when loading, and the new list in the diff role.
     */
    public final Object source;

    public ServerConfigStore(Context context) {
        this.owner = null;
        this.source = context;
    }

    public ServerConfigStore(app.servers.ServerListAdapter adapter, List list) {
        this.owner = adapter;
        this.source = list;
    }

    /**
     * The servers of configs/servers.json under the files dir, each icon decoded from its PNG file
     * in the same folder. No folder or no file gives an empty list.
     */
    public final ArrayList getServers() {
        ArrayList servers = new ArrayList();
        File dir = new File(((Context) source).getFilesDir(), "configs");
        File file = new File(dir, "servers.json");
        // A missing file is not an error: the caller gets an empty list.
        if (!file.exists()) {
            return servers;
        }
        try {
            // The whole file is read at once as UTF-8 and must be a JSON array of objects.
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                UdpServerItem item = new UdpServerItem();
                // optString returns an empty string for missing keys, so these fields are never
                // null and the equals calls below are safe from null.
                item.name = o.optString("name");
                item.host = o.optString("host");
                item.ip = o.optString("ip");
                item.port = o.optString("port");
                item.obfs = o.optString("obfs");
                item.auth = o.optString("auth");
                File icon = new File(dir, o.optString("icon"));
                // A missing icon file gives a null icon, not an error.
                item.icon = icon.isFile() ? BitmapFactory.decodeFile(icon.getPath()) : null;
                servers.add(item);
            }
        } catch (Exception e) {
            // Any bad entry discards the whole list, with the file path in the message.
            throw new IllegalStateException("unreadable " + file, e);
        }
        return servers;
    }

    // An item of the adapter's rows (owner) or of the new list (source).
    private static UdpServerItem item(Object list, int pos) {
        // The new list is a plain List. The adapter's rows are read from its items field.
        return (UdpServerItem) (list instanceof List ? (List) list : ((app.servers.ServerListAdapter) list).items).get(pos);
    }

    public final boolean areItemsSame(int oldPos, int newPos) {
        // Only the name decides identity, so a renamed server counts as removed and added.
        return item(owner, oldPos).name.equals(item(source, newPos).name);
    }

    // The same server: every field but the icon is equal.
    public final boolean areContentsSame(int oldPos, int newPos) {
        UdpServerItem a = item(owner, oldPos);
        UdpServerItem b = item(source, newPos);
        // The icon is left out, so an icon-only change doesn't trigger a rebind.
        return a.host.equals(b.host) && a.ip.equals(b.ip) && a.port.equals(b.port)
                && a.obfs.equals(b.obfs) && a.auth.equals(b.auth);
    }
}
