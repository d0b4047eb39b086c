/*
 * Builds the client's JSON config from the selected server's values in AppPreferences and writes
 * it to the app's files folder. writeConfig reads each value fresh from the store, so it must run
 * after the selection is saved and before the client starts with the file. A missing value falls
 * back to an empty string instead of failing.
 */
package data;

import android.content.Context;

import androidx.activity.result.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the hysteria client's config from the server that the list selected.
 */
public final class ServerConfigStore {
    public final Context context;
    public final AppPreferences store;

    public ServerConfigStore(Context context) {
        this.context = context;
        this.store = new AppPreferences(context);
    }

    // Writes hysteria.conf in the files folder; the client gets it with -c.
    public final void writeConfig() throws IOException {
        try {
            JSONObject config = new JSONObject();
            // The ip and port are joined by a colon, so host a and port 443 give a:443. With
            // nothing selected, both parts are empty and server is just ":".
            config.put("server", store.getString("selected_udp_ip", "") + ":" + store.getString("selected_udp_port", ""));
            // The host name is the one the server's certificate is checked against.
            config.put("server_name", store.getString("selected_udp_host", ""));
            config.put("obfs", store.getString("selected_udp_obfs", ""));
            config.put("auth_str", store.getString("selected_udp_auth", ""));
            // TunThread connects to this SOCKS5 listener.
            JSONObject socks5 = new JSONObject();
            socks5.put("listen", "127.0.0.1:9080");
            config.put("socks5", socks5);
            // FileOutputStream truncates any earlier file, so each call replaces the whole config.
            // The finally closes the stream even when the write throws.
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "hysteria.conf"));
            try {
                out.write(config.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, and wrapping it lets callers handle a single
            // exception type.
            throw new IOException(e);
        }
    }
}
